/*
 * Binds one text-only solution. Setting item flags it and requests a rebind, and executeBindings
 * writes the expression and translation, collapsing the translation view when there is none. There
 * is no included layout, so this binding's own flag alone decides whether anything is pending.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.memory.exercise.MemorySolutionItem
import com.belriria.student.R

/**
 * Binding of layout memory_card_text_item: a solution of the memory exercise without image, its expression
 * and (when it has one) its translation.
 */
class MemoryCardTextItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    private val expressionText: TextView = bindings[1] as TextView

    private val translationText: TextView = bindings[2] as TextView

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    var item: MemorySolutionItem? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_ITEM }
            notifyPropertyChanged(BR_ITEM)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    /**
     * Placed after the property declarations because initializers run in order, and a later
     * mDirtyFlags initializer of -1 would undo invalidateAll.
     */
    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_ITEM) {
            item = value as MemorySolutionItem?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and (FLAG_ITEM or FLAG_ALL) != 0L) {
            // Reading the property once gives all three views the same item, even if the setter
            // runs during the bind.
            val item = item
            val translation = item?.translation
            expressionText.text = item?.expression
            translationText.text = translation
            // Only null hides the view, and GONE also removes its space, so the expression alone
            // fills the item.
            translationText.visibility = if (translation != null) View.VISIBLE else View.GONE
        }
    }

    private companion object {
        const val BR_ITEM = 33
        const val FLAG_ITEM = 0x1L
        const val FLAG_ALL = 0x2L

        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.expressionText, 1)
            put(R.id.translationText, 2)
        }
    }
}
