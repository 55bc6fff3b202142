/*
 * Binds a bot image message row. Any value set is taken as the BotImageMessage, marks the row
 * dirty and schedules a rebind, and the rebind only decides whether the avatar is shown. The image
 * and the avatar are each a binding of their own, built on the included views found by id.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.chatbot.BotImageMessage
import com.belriria.student.R

/** Binding of item_chatbot_type_1 (a bot image message): the [imageWithShimmer] the image loads into, and the bot's [avatar]. */
class ImageMessageViewHolder(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L
    private var mItem: BotImageMessage? = null

    @JvmField
    val imageWithShimmer: ImageWithShimmerBinding = ImageWithShimmerBinding(bindingComponent, root.findViewById<View>(R.id.imageWithShimmer)!!)

    @JvmField
    val avatar: ImageWithShimmerBinding = ImageWithShimmerBinding(bindingComponent, root.findViewById<View>(R.id.avatar)!!)

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        mItem = value as BotImageMessage?
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
        return true
    }

    override fun executeBindings() {
        // Reads and clears the flags in one locked step, so a change marked during the rebind
        // stays pending for the next one.
        val dirty = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val item = mItem
        if (dirty != 0L && item != null) {
            // INVISIBLE rather than GONE keeps the space the avatar takes; with no item the
            // visibility is left as it was.
            avatar.root.visibility = if (item.showAvatar) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
