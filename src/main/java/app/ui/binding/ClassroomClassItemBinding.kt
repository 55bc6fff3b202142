package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R
import com.belriria.student.feature.classroom.class_list.ClassroomClassListItem

/**
 * Binding of layout item_classroom_class, a row of the classroom class list: a class (its name and teacher), the
 * join button row, or an empty placeholder while the classes load. The item is the list item variable.
 */
class ClassroomClassItemBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private val titleText: TextView = ViewCompat.requireViewById(root, R.id.titleText)
    private val descriptionText: TextView = ViewCompat.requireViewById(root, R.id.descriptionText)

    private var mItem: ClassroomClassListItem? = null

    // bit 1: item, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    var item: ClassroomClassListItem?
        get() = mItem
        set(value) {
            mItem = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != VARIABLE_ITEM || (value != null && value !is ClassroomClassListItem)) return false
        item = value as ClassroomClassListItem?
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x3L != 0L) {
            when (val item = mItem) {
                is ClassroomClassListItem.ClassItem -> {
                    titleText.text = item.name
                    descriptionText.text = item.teacherName
                    descriptionText.visibility = View.VISIBLE
                }
                ClassroomClassListItem.JoinButtonItem -> {
                    titleText.setText(R.string.settings_join_class_room_class)
                    descriptionText.visibility = View.GONE
                }
                else -> {
                    titleText.text = null
                    descriptionText.visibility = View.GONE
                }
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    private companion object {
        /** BR.item: the variable the list view holders set to their item. */
        const val VARIABLE_ITEM = 33
    }
}
