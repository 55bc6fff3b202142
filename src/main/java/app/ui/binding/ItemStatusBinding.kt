/*
 * Binds one drag-and-drop item to a single text view, using its state to choose the background,
 * text colour and visibility. Any setVariable call stores the item and sets bit 0x1, while
 * invalidateAll sets bit 0x2. executeBindings redraws the whole view when either bit is set.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.databinding.adapters.TextViewBindingAdapter
import app.quiz.DragAndDropItem
import app.quiz.ItemState
import com.belriria.student.R

class ItemStatusBinding(bindingComponent: DataBindingComponent?, root: View) :
    StatusBindingBase(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0] as TextView
    ) {

    private var dirtyFlags = -1L
    /**
     * The variable id is ignored: any value is cast to DragAndDropItem, so a value of another type
     * throws a ClassCastException, and the method always returns true.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        item = variable as DragAndDropItem?
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(33)
        super.requestRebind()
        return true
    }

    /**
     * Pending work exists exactly when any of the two flag bits is still set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Replaces the flags with the full-rebind bit, which the 3L mask in executeBindings also picks
     * up.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2
        }
        super.requestRebind()
    }

    /**
     * No observable fields are registered here, so no field change ever triggers a rebind.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    protected override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val item = this.item
        // 3L covers both the new-item bit and the full-rebind bit. A null item still enters the
        // redraw with a null text and a null state.
        val itemChanged = flags and 3L != 0L
        val itemText: String?
        val itemState: ItemState?
        if (itemChanged && item != null) {
            itemText = item.text
            itemState = item.state
        } else {
            itemText = null
            itemState = null
        }
        if (itemChanged) {
            val ctx = statusView.getContext()
            // A null state, including the null-item case, falls to the else branch. Example: with
            // no item set, the view gets dd_bg_answer_correct and its else colour, and stays
            // VISIBLE because it is not IDLE.
            val id: Int = when (itemState) {
                ItemState.INCORRECT -> R.drawable.dd_bg_answer_wrong
                ItemState.INACTIVE -> R.drawable.dd_bg_answer_active
                ItemState.IS_ACTIVE -> R.drawable.dd_bg_answer_missing
                else -> R.drawable.dd_bg_answer_correct
            }
            statusView.setBackground(ContextCompat.getDrawable(ctx, id))
            TextViewBindingAdapter.setText(statusView, itemText)
            val ctx2 = statusView.getContext()
            val colorId: Int = when (itemState) {
                ItemState.INCORRECT -> R.color.text_color_primary_day_1
                ItemState.INACTIVE -> 2131100673
                ItemState.IS_ACTIVE -> 2131099815
                else -> 2131100673
            }
            statusView.setTextColor(ContextCompat.getColor(ctx2, colorId))
            // Only the idle state keeps the view's space while hiding it.
            val visibility = when (itemState) {
                ItemState.IDLE -> View.INVISIBLE
                else -> View.VISIBLE
            }
            statusView.setVisibility(visibility)
        }
    }

    companion object {
        private val sIncludes: IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

    init {
        statusView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
