/*
 * Binds a situation summary item to three text views of its layout. setVariable stores the item
 * and marks it dirty, and executeBindings later copies its name, role and summary text into title,
 * label and description. The dirty flag is shared between the setters and the binding pass, so it
 * is read and written only inside synchronized blocks on the binding.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.chatbot.SituationSummaryItem
import com.belriria.student.R

/** Binding of item_chatbot_type_5 (the situation summary): the partner's [avatar], [title] (name), [label] (role) and [description] (summary). */
class ShimmerAvatarViewHolder(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L
    private var mItem: SituationSummaryItem? = null

    /**
     * The !! lookups throw NullPointerException when the layout lacks one of these ids, so
     * construction fails at once rather than at the first bind.
     */
    @JvmField
    val avatar: ImageWithShimmerBinding = ImageWithShimmerBinding(bindingComponent, root.findViewById<View>(R.id.avatar)!!)

    @JvmField
    val title: TextView = root.findViewById<TextView>(R.id.title)!!

    @JvmField
    val label: TextView = root.findViewById<TextView>(R.id.label)!!

    @JvmField
    val description: TextView = root.findViewById<TextView>(R.id.description)!!

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Every variable id is taken as the item. The value must be null or a
        // SituationSummaryItem, or the cast throws ClassCastException.
        mItem = value as SituationSummaryItem?
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
        return true
    }

    override fun executeBindings() {
        val dirty = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val item = mItem
        // A null item leaves the texts as they were, though the flags are still cleared.
        if (dirty != 0L && item != null) {
            title.text = item.name
            label.text = item.role
            description.text = item.summaryText
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
