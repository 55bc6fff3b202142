package app.ui.binding

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.chatbot.BotTextMessage
import com.belriria.student.R

/**
 * Binding of item_chatbot_type_0 (a bot text message): the bot's [avatar], the message [label] and the [toggle]
 * (the avatar's tap area) and the [translateButton]. The item (variable 33) is the BotTextMessage; the message text is set by ItemViewBinder.
 */
class AvatarTextViewHolder(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L
    private var mItem: BotTextMessage? = null

    @JvmField
    val avatar: ImageWithShimmerBinding = ImageWithShimmerBinding(bindingComponent, root.findViewById<View>(R.id.avatar)!!)

    @JvmField
    val label: TextView = root.findViewById<TextView>(R.id.label)!!

    @JvmField
    val toggle: View = root.findViewById<View>(R.id.toggle)!!

    @JvmField
    val translateButton: ImageButton = root.findViewById<ImageButton>(R.id.translate_button)!!

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun getContainerView(): View = root

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        mItem = value as BotTextMessage?
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
        return true
    }

    override fun executeBindings() {
        val dirty = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val item = mItem
        if (dirty != 0L && item != null) {
            // The avatar shows on the first message of a row, the others keep its place empty
            avatar.root.visibility = if (item.showAvatar) View.VISIBLE else View.INVISIBLE
            translateButton.visibility = if (item.showTranslateIcon) View.VISIBLE else View.GONE
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
