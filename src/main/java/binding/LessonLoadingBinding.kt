/*
 * Binds a layout that has nothing to update. The dirty flag is raised only by invalidateAll and
 * cleared by executeBindings, so the binding reports a pending bind only between those two calls.
 */
package binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Binding of layout lesson_loading: a layout without views or variables of its own to bind (only its root).
 */
class LessonLoadingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Starts with all bits set; the init block's invalidateAll then narrows it to the single bit
     * 0x1.
     */
    private var mDirtyFlags = -1L

    private val mboundView0: FrameLayout = bindings[0] as FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null))

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * No variable belongs to this layout, so every id is refused.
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
