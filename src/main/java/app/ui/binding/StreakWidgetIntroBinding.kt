/*
 * Wires the pin and close buttons of the widget intro to the uiState view model. Both listeners
 * are built once and read mUiState at click time. So executeBindings attaches them only on the
 * initial bind, and a later uiState takes effect without re-attaching. While uiState is null,
 * clicks do nothing.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belriria.student.R
import streak.intro.widget.StreakWidgetIntroView

/**
 * Binding of layout streak_widget_intro, the intro of the streak home-screen widget: the pin button (the view
 * model's requestPinWidget) and the close button (its finish). The view model is the variable uiState.
 */
class StreakWidgetIntroBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private val pinButton: View = ViewCompat.requireViewById(root, R.id.pinButton)
    private val closeButton: View = ViewCompat.requireViewById(root, R.id.closeButton)

    private var mUiState: StreakWidgetIntroView? = null

    private val pinClick = View.OnClickListener { mUiState?.requestPinWidget() }
    private val closeClick = View.OnClickListener { mUiState?.finish() }

    // bit 1: uiState, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    var uiState: StreakWidgetIntroView?
        get() = mUiState
        set(value) {
            mUiState = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    /**
     * No ids are accepted, so uiState is set only through its property.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Mask 0x2 is the initial-bind bit alone. A uiState change (flags 0x1) skips this step,
        // which is enough since the listeners look the model up when clicked.
        if (dirtyFlags and 0x2L != 0L) {
            pinButton.setOnClickListener(pinClick)
            closeButton.setOnClickListener(closeClick)
        }
    }

    override fun invalidateAll() {
        // Marks the initial-bind bit, so the next pass attaches both listeners again.
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    companion object {
        /**
         * DataBindingUtil.inflate builds the binding registered for streak_widget_intro. The
         * result must be this class, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StreakWidgetIntroBinding =
            DataBindingUtil.inflate(inflater, R.layout.streak_widget_intro, parent, attachToParent)
    }
}
