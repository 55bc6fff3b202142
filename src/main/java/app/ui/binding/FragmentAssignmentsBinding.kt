/*
 * Exposes the assignments list view and stores the view model handed in as variable 65. Setting it
 * marks a dirty bit, notifies observers and requests a rebind, but executeBindings writes no view
 * and only clears the bits.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import assignments.AssignmentsViewModel
import com.belriria.student.R

/**
 * Binding of layout fragment_assignments: a classroom's list of assignments. Its variable viewModel is only kept
 * (the fragment binds the list to it).
 */
class FragmentAssignmentsBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)!!

    // bit 0x1: viewModel, 0x2: initial bind
    private var mDirtyFlags = -1L

    var viewModel: AssignmentsViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            // The same id that setVariable accepts, so observers of this variable see each new
            // model.
            notifyPropertyChanged(65)
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // Any other id returns false without touching the model.
            65 -> viewModel = value as AssignmentsViewModel?
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Nothing is bound from the model, so a pass only clears the bits and hasPendingBindings
        // turns false.
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
