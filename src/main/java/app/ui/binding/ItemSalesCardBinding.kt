/*
 * Attaches a binding to an item_sales_card root that has nothing to bind. No variables are
 * accepted, and a rebind only clears the pending flag.
 */
package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Binding of layout item_sales_card: a layout without views or variables of its own to bind (only its root).
 */
class ItemSalesCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null))

    init {
        // Clears the tag mapBindings found the root by, before the binding is stored on the root.
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Returns false for every id, reporting each variable as unknown to this layout.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }
}
