/*
 * Holds the weekday label's text view and has nothing else to bind. No variables are accepted and
 * executeBindings only clears the pending flag, so the label's text comes from code that writes
 * dayLabel directly.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R

/** Binding of layout item_streak_day_label: the name of one weekday above the streak days. */
class StreakDayLabelBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val dayLabel: TextView = ViewCompat.requireViewById(root, R.id.dayLabel)

    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        // Setting the flag keeps hasPendingBindings true from construction until the first
        // executePendingBindings.
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
