/*
 * Binds one bot exercise message row. bind stores the message through setVariable, marks it dirty
 * and schedules a rebind; executeBindings later copies its title into the title view. The click
 * handlers read the stored message when they fire, so a recycled row sets its handlers once and
 * then only calls bind.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.chatbot.BotExerciseMessage
import app.chatbot.OutsideTouchListener
import com.belriria.student.R

/**
 * Binding of item_chatbot_type_6 (a bot exercise message): the bot's [avatar], the [title] and the [audioIcon] that
 * plays it. ItemViewBinder hands the handlers of the audio icon, the title and of touches on the message.
 */
class BotAudioMessageViewHolder(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Starts at -1, but init replaces it with 1 before any binding runs.
     */
    private var mDirtyFlags = -1L
    private var mItem: BotExerciseMessage? = null

    @JvmField
    val avatar: ImageWithShimmerBinding = ImageWithShimmerBinding(bindingComponent, root.findViewById<View>(R.id.avatar)!!)

    @JvmField
    val title: TextView = root.findViewById<TextView>(R.id.title)!!

    @JvmField
    val audioIcon: View = root.findViewById<View>(R.id.audioIcon)!!

    init {
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The id is passed on, but setVariable never checks it.
     */
    fun bind(item: BotExerciseMessage) {
        setVariable(33, item)
    }

    fun setAudioIconClick(onClick: (BotExerciseMessage) -> Unit) {
        // A click before the first bind does nothing, since mItem is still null.
        audioIcon.setOnClickListener { mItem?.let(onClick) }
    }

    fun setOnTitleClick(onClick: (BotExerciseMessage) -> Unit) {
        title.setOnClickListener { mItem?.let(onClick) }
    }

    fun setOnTouch(onTouch: () -> Unit) {
        title.setOnTouchListener(OutsideTouchListener(title, onTouch))
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any id is accepted; a value of another type throws ClassCastException.
        mItem = value as BotExerciseMessage?
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
        return true
    }

    override fun executeBindings() {
        val dirty = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val item = mItem
        // A null item leaves the previous title text in place.
        if (dirty != 0L && item != null) {
            title.text = item.title
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
