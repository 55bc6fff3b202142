/*
 * Shows a classroom menu row's title from its BrivoFenItem. The item setter marks bit 0x1 and
 * schedules a rebind, and executeBindings picks the title string for the item. invalidateAll sets
 * only 0x2, which the rebind treats the same way, so the first bind also writes the title.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.brivofen.BrivoFenItem
import com.belriria.student.R

/** Binding of layout item_classroom_menu, a row of the classroom menu (BrivoFenFragment). The item is the list item variable. */
class ItemClassroomMenuBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private val titleText: TextView = ViewCompat.requireViewById(root, R.id.titleText)

    private var mItem: BrivoFenItem? = null

    // bit 1: item, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    var item: BrivoFenItem?
        get() = mItem
        set(value) {
            mItem = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Rejects other ids, and values of another type, without storing anything; null is
        // accepted and clears the item.
        if (variableId != VARIABLE_ITEM || (value != null && value !is BrivoFenItem)) return false
        item = value as BrivoFenItem?
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Either bit runs the update. A null item empties the text, and the Leave item shows its
        // leave string.
        if (dirtyFlags and 0x3L != 0L) {
            when (mItem) {
                BrivoFenItem.Leave -> titleText.setText(R.string.classroom_menu_leave)
                null -> titleText.text = null
            }
        }
    }

    override fun invalidateAll() {
        // Replaces, rather than adds to, any pending flags; 0x2 alone is enough to rebind the
        // title.
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    private companion object {
        /** BR.item: the variable the list view holders set to their item. */
        const val VARIABLE_ITEM = 33
    }
}
