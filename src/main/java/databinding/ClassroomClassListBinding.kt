/*
 * Data binding for the classroom list layout that exposes its RecyclerView and holds a view model
 * without binding any view to it. Dirty flags record that a rebind is pending, but executeBindings
 * only clears them.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModel

/**
 * Binding of layout fragment_classroom_class_list: the list of the user's classrooms. Its variable viewModel is
 * only kept (the fragment binds the list to it).
 */
class ClassroomClassListBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)!!

    // bit 1: viewModel, bit 2: initial bind
    private var mDirtyFlags = -1L

    var viewModel: ClassroomClassListViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    /**
     * invalidateAll replaces the starting -1 with just the initial-bind bit, so hasPendingBindings
     * is true until the first executeBindings.
     */
    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            // A value that is not a ClassroomClassListViewModel throws ClassCastException; any
            // other id returns false, telling the caller this layout has no such variable.
            viewModel = value as ClassroomClassListViewModel?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    private companion object {
        const val BR_VIEW_MODEL = 65
    }
}
