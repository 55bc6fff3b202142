/*
 * Binds one memory card. Setting item marks it dirty and requests a rebind, and executeBindings
 * then writes the card's text, hides a placeholder card through alpha and picks a background
 * colour from the item state. The included image binding is registered as a child, so
 * invalidation, pending checks and the lifecycle owner are passed on to it, and its own bindings
 * run at the end of every executeBindings. mDirtyFlags is swapped and cleared under the binding's
 * lock, so a flag set during a bind stays for the next one.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.memory.exercise.MemoryCardItem
import app.memory.exercise.MemoryItemState
import com.belriria.student.R

/**
 * Binding of layout item_memory_card_image: a card of the memory exercise, its image ([avatar], which
 * MemoryCardImageBinder loads or hides) or its text, coloured by its state.
 */
class MemoryCardImageItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 1) {

    /**
     * Starts with all bits set, and the init block then replaces it with FLAG_ALL.
     */
    private var mDirtyFlags = -1L

    @JvmField
    val avatar: ImageWithShimmerBinding = bindings[2] as ImageWithShimmerBinding

    private val textView: TextView = bindings[1] as TextView

    private val mboundView0: FrameLayout = bindings[0] as FrameLayout

    var item: MemoryCardItem? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_ITEM }
            notifyPropertyChanged(BR_ITEM)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds))

    /**
     * Kept after the property declarations, since Kotlin runs initializers in order and
     * invalidateAll needs avatar and mDirtyFlags already set.
     */
    init {
        setContainedBinding(avatar)
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_ITEM) {
            item = value as MemoryCardItem?
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        avatar.lifecycleOwner = lifecycleOwner
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        avatar.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return avatar.hasPendingBindings()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and (FLAG_ITEM or FLAG_ALL) != 0L) {
            textView.text = item?.memoryItem?.text
            // a found card stays in its place unseen; the others are coloured by their state
            val state = item?.itemState
            mboundView0.alpha = if (state == MemoryItemState.PLACEHOLDER) 0f else 1f
            // A null item or any state not listed falls to the surface colour, while for example a
            // CORRECT card gets correct_green.
            val color = when (state) {
                MemoryItemState.SELECTED -> R.color.background_accent
                MemoryItemState.CORRECT -> R.color.correct_green
                MemoryItemState.INCORRECT -> R.color.incorrect_red
                else -> R.color.surface
            }
            mboundView0.setBackgroundColor(ContextCompat.getColor(mboundView0.context, color))
        }
        // Runs the child's pending bindings even when this card had nothing dirty.
        executeBindingsOn(avatar)
    }

    private companion object {
        const val BR_ITEM = 33
        const val FLAG_ITEM = 0x1L
        const val FLAG_ALL = 0x2L

        val sIncludes = IncludedLayouts(3).apply {
            setIncludes(0, arrayOf("image_with_shimmer"), intArrayOf(2), intArrayOf(R.layout.image_with_shimmer))
        }

        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.textView, 1)
        }
    }
}
