/*
 * Gives LessonTranscriptFragment its content list view and binds no data. It has no variables and
 * no observed fields, and its single dirty bit only records that invalidateAll ran and no
 * executeBindings has cleared it since.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R

/**
 * Binding of layout lesson_transcript (LessonTranscriptFragment): the list of the lesson content items.
 */
class LessonTranscriptBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    @JvmField
    val contentRecyclerView: RecyclerView = bindings[1] as RecyclerView

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    /**
     * Maps two views: the root LinearLayout at index 0 and the view with id contentRecyclerView at
     * index 1, taken from sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    init {
        mboundView0.tag = null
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

    /**
     * There is nothing to write to the views, so a bind only clears the flag; hasPendingBindings
     * is false afterwards.
     */
    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.contentRecyclerView, 1)
        }
    }
}
