/*
 * Binds a layout with no variables that only exposes the menu item list. executeBindings has
 * nothing to copy, so it just clears the dirty flags.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R

/**
 * Binding of layout classroom_menu_fragment: the classroom menu bottom sheet, the list of its menu items. No
 * variables.
 */
class BrivoFenFragmentBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Throws NullPointerException at construction if the layout has no items view.
     */
    @JvmField
    val items: RecyclerView = root.findViewById<RecyclerView>(R.id.items)!!

    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        // Marks one pending bind, so hasPendingBindings stays true until the first
        // executeBindings.
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
