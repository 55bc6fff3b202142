/*
 * Gives access to the views of a header layout whose root is a FrameLayout holding a second
 * FrameLayout with the id content. Both views are found once, when mapBindings walks the inflated
 * root. The layout declares no variables and no observable fields, so a rebind has nothing to set.
 * A rebind only clears the dirty flag that invalidateAll raised.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R

/**
 * Binding of layout user_progress_summary_header, the header that fragment_user_progress_summary includes:
 * its [content] is brought to the front of the screen by UserProgressSummaryFragment.
 */
class UserProgressSummaryHeaderBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Starts with every bit set so that a binding is pending from construction on; invalidateAll
     * then narrows it to the single bit 0x1.
     */
    private var mDirtyFlags = -1L

    @JvmField
    val content: FrameLayout = bindings[1] as FrameLayout

    private val mboundView0: FrameLayout = bindings[0] as FrameLayout

    /**
     * mapBindings fills two slots: slot 0 is the root, and slot 1 is the view whose id
     * sViewsWithIds maps to 1.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    init {
        mboundView0.tag = null
        // Stores this binding on the root view, after its own tag is cleared, so that the binding
        // can be looked up from the view.
        setRootTag(root)
        invalidateAll()
    }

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

    private companion object {
        /**
         * Maps R.id.content to slot 1 of the bindings array that the primary constructor reads.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.content, 1)
        }
    }
}
