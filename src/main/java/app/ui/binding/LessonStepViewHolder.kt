/*
 * Binds a reached milestone row. Any value set is taken as the ReachedMilestoneItem and schedules
 * a rebind, which writes the title and the description. The three star views are exposed but not
 * written to here.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.chatbot.ReachedMilestoneItem
import com.belriria.student.R

/** Binding of item_chatbot_type_4 (a reached milestone): its [title], [description] and the three milestone stars [first], [second], [third]. */
class LessonStepViewHolder(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L
    private var mItem: ReachedMilestoneItem? = null

    @JvmField
    val title: TextView = root.findViewById<TextView>(R.id.title)!!

    @JvmField
    val description: TextView = root.findViewById<TextView>(R.id.description)!!

    @JvmField
    val first: View = root.findViewById<View>(R.id.first)!!

    @JvmField
    val second: View = root.findViewById<View>(R.id.second)!!

    @JvmField
    val third: View = root.findViewById<View>(R.id.third)!!

    init {
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The variable id is not checked; a null value is stored but leaves the views as they were at
     * the next rebind.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        mItem = value as ReachedMilestoneItem?
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
        return true
    }

    override fun executeBindings() {
        // Taking and clearing the flags together keeps a change set during the rebind for the next
        // pass.
        val dirty = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val item = mItem
        if (dirty != 0L && item != null) {
            title.text = item.title
            description.text = item.description
            // Only null hides the description; an empty string keeps it visible with no text.
            description.visibility = if (item.description == null) View.GONE else View.VISIBLE
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
