/*
 * Holds the streak info sheet's view model. The viewModel property stores it and flags a rebind,
 * and executeBindings only clears the flags without touching any view.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import streakinfo.StreakInfoViewModel

/** Binding of layout fragment_streak_info, the streak info bottom sheet. The view model is kept. */
class StreakInfoBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private var mViewModel: StreakInfoViewModel? = null

    // bit 1: viewModel, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    var viewModel: StreakInfoViewModel?
        get() = mViewModel
        set(value) {
            mViewModel = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    /**
     * No ids are accepted, so the view model is set only through the viewModel property.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // This pass ends the pending state set by init or by a viewModel assignment.
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
