/*
 * Binds the welcome screen's two buttons to the view model. The click listeners are created once
 * and read mViewModel when clicked, so they are attached only on the initial bind. Replacing the
 * model later needs no new listeners, and a click while the model is null does nothing.
 */
package app.ui.binding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R
import nav.prowelcome.ProWelcomeViewModel

/**
 * Binding of layout pro_welcome, the welcome screen after buying Pro: the continue button (the view model's
 * onContinueButtonClicked) and the close button (its onCloseClicked).
 */
class ProWelcomeBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private val continueButton: View = ViewCompat.requireViewById(root, R.id.continueButton)
    private val closeButton: View = ViewCompat.requireViewById(root, R.id.closeButton)

    private var mViewModel: ProWelcomeViewModel? = null

    private val continueClick = View.OnClickListener { mViewModel?.onContinueButtonClicked() }
    private val closeClick = View.OnClickListener { mViewModel?.onCloseClicked() }

    // bit 1: viewModel, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    var viewModel: ProWelcomeViewModel?
        get() = mViewModel
        set(value) {
            mViewModel = value
            // Sets the 0x1 bit, but executeBindings acts only on 0x2, so after invalidateAll and
            // one bind, setting a model leaves the flags at 0x1 and the next bind attaches
            // nothing.
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    /**
     * The model is set through the viewModel property, not through setVariable, which rejects
     * every id.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x2L != 0L) {
            continueButton.setOnClickListener(continueClick)
            closeButton.setOnClickListener(closeClick)
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
