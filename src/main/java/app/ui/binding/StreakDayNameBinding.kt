/*
 * Holds the day name text view of a streak day. With no variables and a binding pass that only
 * clears the pending flag, the text is written straight to nameText. StreakItemBinding owns it as
 * dayLabel and forwards invalidation, pending checks and the lifecycle owner to it.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R

/**
 * Binding of layout item_streak_day_name, included in item_streak as dayLabel: the name of a streak day, set by
 * bindStreakItems.
 */
class StreakDayNameBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val nameText: TextView = ViewCompat.requireViewById(root, R.id.nameText)

    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Clearing the flag is all the pass does, and it ends the pending state that init set.
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
