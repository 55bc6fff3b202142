/*
 * Binds a user's chat message. setVariable stores the item and marks it dirty, and executeBindings
 * copies the item's text into the text view. The bubble and the feedback indicator views are only
 * looked up here for other code to fill; this binding never writes them.
 */
package app.ui.binding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.chatbot.UserMessageItem
import com.belriria.student.R

/**
 * Binding of item_chatbot_type_2 (the user's message): the [messageBubble] with the [text], and the
 * [messageFeedbackIndicator] (its [icon] holding the [image], and the [label]) that ItemViewBinder fills from the feedback.
 */
class FeedbackViewHolder(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L
    private var mItem: UserMessageItem? = null

    @JvmField
    val messageBubble: View = root.findViewById<View>(R.id.messageBubble)!!

    @JvmField
    val text: TextView = root.findViewById<TextView>(R.id.text)!!

    @JvmField
    val messageFeedbackIndicator: ViewGroup = root.findViewById<ViewGroup>(R.id.messageFeedbackIndicator)!!

    @JvmField
    val icon: View = root.findViewById<View>(R.id.icon)!!

    @JvmField
    val image: ImageView = root.findViewById<ImageView>(R.id.image)!!

    @JvmField
    val label: TextView = root.findViewById<TextView>(R.id.label)!!

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Every variable id is taken as the item, so a value of another type fails this cast.
        mItem = value as UserMessageItem?
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
        return true
    }

    override fun executeBindings() {
        val dirty = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val item = mItem
        // Only the text is bound, and only while an item is set; with a null item the text keeps
        // what it showed before.
        if (dirty != 0L && item != null) {
            text.text = item.text
        }
    }

    /**
     * Nothing is observed, so no field change ever asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        // Uses the same bit as setVariable, so a full invalidation rebinds the text from the
        // current item.
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
