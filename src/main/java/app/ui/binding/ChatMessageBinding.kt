/*
 * Binds one chat help item to a row and forwards help-button taps to the controller. The item's
 * message picks the text and link color, the row background and whether the help button shows.
 * Setters record what changed as bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits and touches only the views the set bits cover.
 * The click listener is attached only on a full invalidation, and it reads the current item and
 * controller at tap time.
 */
package app.ui.binding

import adapters.ViewBindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickCallback as OnClickCallback
import com.belriria.student.feature.dashboard.learning.chatbot.ChatItem
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotController

class ChatMessageBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<out Any?>
) : ChatMessageLayoutBinding(
    bindingComponent,
    view,
    bindings[1] as TextView?,
    bindings[2] as ImageButton?
), OnClickCallback.Listener {
    /**
     * Change bits: 1 for the item, 2 for the view model, 4 for a full invalidation. It starts with
     * all bits set, but invalidateAll in init replaces it with 4 before any binding runs.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: LinearLayout
    private val mCallback6: View.OnClickListener

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds)
    )

    init {
        messageText.setTag(null)
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        helpButton.setTag(null)
        setRootTag(view)
        // One listener instance serves the help button, and the id 1 given here comes back as
        // sourceId in onCallbackClick.
        mCallback6 = OnClickCallback(this, 1)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, item: Any?): Boolean {
        // Any value other than a ChatItem.Help or null throws ClassCastException here, whatever
        // variableId is.
        mItem = item as ChatItem.Help?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(33)
        requestRebind()
        return true
    }

    override fun setViewModel(viewModel: ChatbotController?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(65)
        requestRebind()
    }

    /**
     * Both fields are read at tap time, so a controller set after binding is still reached; a tap
     * while either is null does nothing.
     */
    override fun onCallbackClick(sourceId: Int) {
        val item = mItem
        val viewModel = mViewModel
        if (viewModel != null && item != null) {
            viewModel.onHelpButtonClick(item.message)
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val item = mItem
        // This picks bit 1 or bit 4. After setVariable the flags are 1, and 5 and 1 gives 1, so
        // the styling is redone; after setViewModel alone they are 2, 5 and 2 gives 0, and no view
        // is touched.
        val itemChanged = 5L and dirtyFlags
        var isFromMentor = false
        if (itemChanged != 0L) {
            val message = item?.message
            if (message != null) {
                // A null item or message leaves this false, which gives the second color and
                // background and a hidden help button.
                isFromMentor = message.isClickable
            }
        }
        if (itemChanged != 0L) {
            val text: TextView = messageText
            val color = ContextCompat.getColor(text.context, if (isFromMentor) 2131099684 else 2131099842)
            text.setTextColor(color)
            text.setLinkTextColor(color)
            val background: View = mboundView0
            background.background = ContextCompat.getDrawable(background.context, if (isFromMentor) 2131231222 else 2131231223)
            ViewBindingAdapters.setShown(helpButton, isFromMentor)
        }
        // Only invalidateAll sets bit 4, so the listener is attached once per full invalidation
        // and not on item changes.
        if ((dirtyFlags and 4L) != 0L) {
            helpButton.setOnClickListener(mCallback6)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so pending bits are replaced; 4 alone already reruns
            // both blocks of executeBindings.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so a change is never recorded here.
        return false
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
