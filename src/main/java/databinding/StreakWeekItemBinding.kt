package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.streak.ui.StreakGroup
import app.streak.ui2.bindStreakItems
import com.belriria.student.R

/**
 * Binding of layout item_streak_calendar, a row of the streak calendar list of its second view type: the days of its item, a streak group, one item_streak each
 * (bindStreakItems).
 */
class StreakWeekItemBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private val streakItems: LinearLayout = ViewCompat.requireViewById(root, R.id.streakItems)

    private var mItem: StreakGroup? = null

    // bit 1: item, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    var item: StreakGroup?
        get() = mItem
        set(value) {
            mItem = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != VARIABLE_ITEM || (value != null && value !is StreakGroup)) return false
        item = value as StreakGroup?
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
            streakItems.bindStreakItems(mItem)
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
