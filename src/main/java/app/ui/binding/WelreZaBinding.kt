package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.belriria.student.R
import welreza.WelreZaViewModel

/**
 * Binding of layout welre_za, the streak intro: the weekday labels (daysLabelContainer, filled by the fragment),
 * the primary button (the view model's onPrimaryButtonClicked) and the close button (its close). The view model
 * is the variable named binding; streakEnabled is kept.
 */
class WelreZaBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {

    @JvmField
    val daysLabelContainer: LinearLayout = ViewCompat.requireViewById(root, R.id.daysLabelContainer)

    private val primaryButton: View = ViewCompat.requireViewById(root, R.id.primaryButton)
    private val closeButton: View = ViewCompat.requireViewById(root, R.id.closeButton)

    private var mBinding: WelreZaViewModel? = null
    private var mStreakEnabled: Boolean = false

    private val primaryClick = View.OnClickListener { mBinding?.onPrimaryButtonClicked() }
    private val closeClick = View.OnClickListener { mBinding?.close() }

    // bit 1: binding, bit 2: streakEnabled, bit 4: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    var binding: WelreZaViewModel?
        get() = mBinding
        set(value) {
            mBinding = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    var streakEnabled: Boolean
        get() = mStreakEnabled
        set(value) {
            mStreakEnabled = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x5L != 0L) {
            // observed while the intro shows, as its primary button reads it to open the widget intro
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, mBinding?.isStreakWidgetIntroNeeded)
        }
        if (dirtyFlags and 0x4L != 0L) {
            primaryButton.setOnClickListener(primaryClick)
            closeButton.setOnClickListener(closeClick)
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WelreZaBinding =
            DataBindingUtil.inflate(inflater, R.layout.welre_za, parent, attachToParent)
    }
}
