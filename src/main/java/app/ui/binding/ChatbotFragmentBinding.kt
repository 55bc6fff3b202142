/*
 * Keeps a chatbot screen's views in step with a ChatbotController by reading its StateFlows and
 * writing their values into views, three included sub-bindings and a click callback. Each flow is
 * registered in a numbered slot, and a change in slot N comes back through onFieldChange, which
 * sets one bit in mDirtyFlags. executeBindings takes and clears those bits under the lock,
 * re-reads only the flows whose masks match, and updates only the views tied to them. Setting the
 * view model sets 0x400, and invalidateAll sets 0x800; either bit matches every flow mask, so all
 * values are re-read on the next pass.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import callback.ClickCallback as OnClickListener
import notification2.NotificationContent as DropdownNotification
import app.streak.ui2.setChatbotElevation
import app.streak.ui2.setVisibleIf
import com.belriria.student.feature.dashboard.learning.chatbot.AiChatbot
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotAccordionItem
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotController
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotGoal
import com.belriria.student.feature.dashboard.learning.chatbot.StandardChatbot

/**
 * Data binding for the chatbot screen layout.
 */
class ChatbotFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ChatbotBinding(
    bindingComponent,
    root,
    bindings[9] as ImageView?,
    bindings[1] as MotionLayout?,
    bindings[10] as View?,
    bindings[3] as ConstraintLayout?,
    bindings[4] as ImageView?,
    bindings[5] as TextView?,
    bindings[2] as RecyclerView?,
    bindings[8] as TextView?,
    bindings[18] as ImageWithShimmerBinding?,
    bindings[13] as View?,
    bindings[11] as View?,
    bindings[26] as FrameLayout?,
    bindings[27] as ImageView?,
    bindings[6] as LinearLayout?,
    bindings[15] as ImageButton?,
    bindings[23] as ConstraintLayout?,
    bindings[16] as MotionLayout?,
    bindings[24] as RecyclerView?,
    bindings[17] as FrameLayout?,
    bindings[14] as ConstraintLayout?,
    bindings[12] as ConstraintLayout?,
    bindings[21] as RecyclerView?,
    bindings[7] as TextSwitcher?,
    bindings[19] as DropdownNotificationHudBinding?,
    bindings[20] as UserInputViewBinding?,
), OnClickListener.Listener {

    /**
     * Has mapBindings walk the layout into a 28-slot array and hands that array to the private
     * constructor, which casts each slot to its view or included binding.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds),
    )

    /**
     * Holds one pending-change bit per source: 0x1 to 0x100 for slots 0 to 8, 0x400 for the view
     * model and 0x800 for a full invalidate. The init block's invalidateAll overwrites the -1
     * start value with 0x800.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: RelativeLayout
    /**
     * Forwards clicks on the action button to onCallbackClick with source id 1.
     */
    private val mCallback30: View.OnClickListener

    /**
     * Clears the tags that mapBindings used to find each bound view, attaches the included
     * bindings as children and queues a full first bind.
     */
    init {
        chatbotImage.setTag(null)
        chatbotMotionLayout.setTag(null)
        aiChatbotView.setTag(null)
        headerContainer.setTag(null)
        chatbotIcon.setTag(null)
        chatbotTitle.setTag(null)
        chatbotRecyclerView.setTag(null)
        goalsTotal.setTag(null)
        setContainedBinding(imageWithShimmer)
        imageOverlay.setTag(null)
        chatbotSeparator.setTag(null)
        standardChatbotHeader.setTag(null)
        actionButton.setTag(null)
        inputMotionLayout.setTag(null)
        userInputContainer.setTag(null)
        notificationContainer.setTag(null)
        // Slot 0 of the mapped array is the layout root.
        mboundView0 = bindings[0] as RelativeLayout
        mboundView0.setTag(null)
        imageContainer.setTag(null)
        goalsReached.setTag(null)
        setContainedBinding(dropdownNotificationHud)
        setContainedBinding(userInputView)
        setRootTag(root)
        mCallback30 = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Returns false for every id, so the view model can only be set through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun setViewModel(viewModel: ChatbotController?) {
        this.viewModel = viewModel
        // Bit 0x400 matches every flow mask in executeBindings, so the next pass re-reads and
        // re-registers each flow from the new controller.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400L }
        notifyPropertyChanged(65)
        requestRebind()
    }

    /**
     * Each onChange handler reacts only to fieldId 0, which means the whole observed object
     * changed, and records it as one dirty bit. It returns true so the framework schedules a
     * rebind.
     */
    fun onChangeImageWithShimmer(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            return true
        }
        return false
    }

    fun onChangeDropdownNotificationHud(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
            return true
        }
        return false
    }

    fun onChangeUserInputView(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
            return true
        }
        return false
    }

    fun onChangeViewModelAccordionItems(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            return true
        }
        return false
    }

    fun onChangeViewModelChatbot(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
            return true
        }
        return false
    }

    fun onChangeViewModelIsActionEnabled(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    fun onChangeViewModelIsInteractionEnabled(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
            return true
        }
        return false
    }

    fun onChangeViewModelIsOverlayVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
            return true
        }
        return false
    }

    /**
     * Reads the view model at click time, so a controller set after the listener was attached
     * still receives the click; nothing happens while it is null. sourceId is ignored because only
     * the action button uses this callback.
     */
    override fun onCallbackClick(sourceId: Int) {
        val viewModel = viewModel
        viewModel?.onActionClick()
    }

    override fun executeBindings() {
        // Swaps the flags for zero while holding the lock, so a change that arrives during this
        // pass sets fresh bits for the next one instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // The locals below keep their defaults when the view model is null: safeUnbox turns a null
        // Boolean into false, so the action button ends up disabled and the chatbot value stays
        // null.
        val viewModel = viewModel
        var isActionEnabled = false
        var accordionItems: List<ChatbotAccordionItem>? = null
        var isOverlayVisible = false
        var chatbot: Chatbot? = null
        var isInteractionEnabled = false
        var notification: DropdownNotification? = null
        // 0xdab is the union of every flow mask, including 0x400 and 0x800, so the flow block is
        // skipped only when no flow and no view model change is pending.
        if ((dirtyFlags and 0xdabL) != 0L) {
            if ((dirtyFlags and 0xc01L) != 0L) {
                val actionEnabledFlow = viewModel?.isEnabled()
                // Moves slot 0 to the current flow, so later emissions arrive in onFieldChange as
                // localFieldId 0 and set bit 0x1.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, actionEnabledFlow)
                isActionEnabled = safeUnbox(actionEnabledFlow?.value)
            }
            if ((dirtyFlags and 0xc02L) != 0L) {
                val accordionItemsFlow = viewModel?.accordionItems()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, accordionItemsFlow)
                accordionItems = accordionItemsFlow?.value
            }
            if ((dirtyFlags and 0xc08L) != 0L) {
                val overlayVisibleFlow = viewModel?.isOverlayVisible()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, overlayVisibleFlow)
                isOverlayVisible = safeUnbox(overlayVisibleFlow?.value)
            }
            if ((dirtyFlags and 0xc20L) != 0L) {
                val chatbotFlow = viewModel?.chatbot()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, chatbotFlow)
                chatbot = chatbotFlow?.value
            }
            if ((dirtyFlags and 0xc80L) != 0L) {
                // Interaction uses the same flow as the action button, registered in its own slot.
                val interactionEnabledFlow = viewModel?.isEnabled()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, interactionEnabledFlow)
                isInteractionEnabled = safeUnbox(interactionEnabledFlow?.value)
            }
            if ((dirtyFlags and 0xd00L) != 0L) {
                val notificationFlow = viewModel?.notification()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, notificationFlow)
                notification = notificationFlow?.value
            }
        }
        // Chooses the layout by chatbot subtype: a StandardChatbot gets a colored, clickable
        // container and the standard header, while an AiChatbot gets a transparent, non-clickable
        // container that sits above another view, plus the AI view. With a null chatbot, both the
        // AI view and the standard header are GONE.
        if ((dirtyFlags and 0xc20L) != 0L) {
            chatbotImage.setChatbotElevation(chatbot)
            val motionLayout: View = chatbotMotionLayout
            if (chatbot != null) {
                val params = motionLayout.layoutParams as? RelativeLayout.LayoutParams
                when (chatbot) {
                    is StandardChatbot -> {
                        motionLayout.setBackgroundColor(ContextCompat.getColor(motionLayout.context, 2131099699))
                        motionLayout.isClickable = true
                        motionLayout.isFocusable = true
                        if (params != null) {
                            params.bottomMargin = 0
                        }
                    }
                    is AiChatbot -> {
                        motionLayout.setBackgroundColor(0)
                        motionLayout.isClickable = false
                        motionLayout.isFocusable = false
                        if (params != null) {
                            // The AI branch pins the motion layout to the parent's top, places it
                            // above the view with that id and gives it a bottom margin; the
                            // standard branch resets only the bottom margin.
                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                            params.addRule(RelativeLayout.ABOVE, 2131362416)
                            params.bottomMargin = motionLayout.context.resources.getDimensionPixelSize(2131165312)
                        }
                    }
                }
                // Assigning the params back makes the view lay itself out again with the changed
                // rules and margin.
                motionLayout.layoutParams = params
            }
            aiChatbotView.setChatbotElevation(chatbot)
            val isAiChatbot = chatbot is AiChatbot
            aiChatbotView.visibility = if (isAiChatbot) View.VISIBLE else View.GONE
            headerContainer.setChatbotElevation(chatbot)
            if (chatbot != null) {
                val iconRes = when (chatbot) {
                    is StandardChatbot -> 2131231264
                    is AiChatbot -> 2131231263
                }
                chatbotIcon.setImageResource(iconRes)
            }
            // Any value that is not an AiChatbot, null included, gets the second title string.
            chatbotTitle.text = chatbotTitle.resources.getString(if (isAiChatbot) 2132017259 else 2132017260)
            chatbotRecyclerView.setChatbotElevation(chatbot)
            // Padding and background are applied only for an AiChatbot; switching back to a
            // standard chatbot does not reset them here.
            if (isAiChatbot) {
                chatbotRecyclerView.setBackgroundColor(ContextCompat.getColor(chatbotRecyclerView.context, 2131099699))
                chatbotRecyclerView.setPadding(
                    chatbotRecyclerView.resources.getDimension(2131165312).toInt(),
                    chatbotRecyclerView.resources.getDimension(2131166059).toInt(),
                    chatbotRecyclerView.resources.getDimension(2131165312).toInt(),
                    chatbotRecyclerView.resources.getDimension(2131165312).toInt(),
                )
                chatbotRecyclerView.clipToPadding = false
            }
            chatbotSeparator.setChatbotElevation(chatbot)
            val isStandardChatbot = chatbot is StandardChatbot
            standardChatbotHeader.visibility = if (isStandardChatbot) View.VISIBLE else View.GONE
            // Only the standard case moves the image container below the view with that id.
            if (isStandardChatbot) {
                val params = imageContainer.layoutParams as? RelativeLayout.LayoutParams
                params?.addRule(RelativeLayout.BELOW, 2131361842)
                imageContainer.layoutParams = params
            }
        }
        // Counts every accordion item toward the total, but only ChatbotGoal items with isReached
        // set as reached. For example, five items of which three are reached goals show "3" and
        // "/5"; a null list shows "0" and "/0".
        if ((dirtyFlags and 0xc02L) != 0L) {
            val items = accordionItems.orEmpty()
            goalsTotal.text = "/" + items.size
            val goals = items.map { it as? ChatbotGoal }
            val reachedCount = goals.count { it != null && it.isReached }
            goalsReached.setText(reachedCount.toString())
        }
        if ((dirtyFlags and 0xc08L) != 0L) {
            imageWithShimmer.root.setVisibleIf(isOverlayVisible)
            imageOverlay.setVisibleIf(isOverlayVisible)
        }
        // The listener is attached only on a full invalidate, because mCallback30 never changes
        // and looks up the view model at click time.
        if ((dirtyFlags and 0x800L) != 0L) {
            actionButton.setOnClickListener(mCallback30)
        }
        if ((dirtyFlags and 0xc01L) != 0L) {
            actionButton.isEnabled = isActionEnabled
        }
        // This uses the value from slot 7, not slot 0, so it changes only when bit 0x80 or a
        // view-model bit is set.
        if ((dirtyFlags and 0xc80L) != 0L) {
            inputMotionLayout.isInteractionEnabled = isInteractionEnabled
        }
        if ((dirtyFlags and 0xd00L) != 0L) {
            dropdownNotificationHud.setNotification(notification)
        }
        // Runs the included bindings' pending work at the end of each pass, so a change inside
        // them, such as the notification passed at 311, shows up in the same frame.
        imageWithShimmer.executePendingBindings()
        dropdownNotificationHud.executePendingBindings()
        userInputView.executePendingBindings()
    }

    /**
     * Reports pending work if this binding or any included binding has unbound changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (imageWithShimmer.hasPendingBindings()) {
            return true
        }
        if (dropdownNotificationHud.hasPendingBindings()) {
            return true
        }
        if (userInputView.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        // Replaces all bits with 0x800 instead of adding to them; that one bit is enough, because
        // it matches every mask in executeBindings.
        synchronized(this) { mDirtyFlags = 2048L }
        imageWithShimmer.invalidateAll()
        dropdownNotificationHud.invalidateAll()
        userInputView.invalidateAll()
        requestRebind()
    }

    /**
     * Maps each local slot to its dirty bit. Slots 2, 4 and 6 belong to the included bindings, and
     * the others belong to the view-model flows registered in executeBindings.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelIsActionEnabled(fieldId)
            1 -> onChangeViewModelAccordionItems(fieldId)
            2 -> onChangeImageWithShimmer(fieldId)
            3 -> onChangeViewModelIsOverlayVisible(fieldId)
            4 -> onChangeDropdownNotificationHud(fieldId)
            5 -> onChangeViewModelChatbot(fieldId)
            6 -> onChangeUserInputView(fieldId)
            7 -> onChangeViewModelIsInteractionEnabled(fieldId)
            // Slot 8 holds the notification flow, and a change there sets 0x100.
            8 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Passes the lifecycle owner to the included bindings as well, because lifecycle-aware
     * observation in those bindings also needs an owner.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        imageWithShimmer.setLifecycleOwner(lifecycleOwner)
        dropdownNotificationHud.setLifecycleOwner(lifecycleOwner)
        userInputView.setLifecycleOwner(lifecycleOwner)
    }

    companion object {
        /**
         * Tells mapBindings that the containers in slots 12, 14 and 17 each inflate an included
         * layout, whose binding it stores in slots 18, 19 and 20.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(28)
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(12, arrayOf("image_with_shimmer"), intArrayOf(18), intArrayOf(2131558567))
            sIncludes.setIncludes(14, arrayOf("dropdown_notification_hud"), intArrayOf(19), intArrayOf(2131558477))
            sIncludes.setIncludes(17, arrayOf("user_input_view"), intArrayOf(20), intArrayOf(2131558741))
            // Maps view ids that have no binding expression to slots 21 to 27, so mapBindings can
            // find those views by id.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(2131362635, 21)
            sViewsWithIds.put(2131362038, 22)
            sViewsWithIds.put(2131362416, 23)
            sViewsWithIds.put(2131362419, 24)
            sViewsWithIds.put(2131362972, 25)
            sViewsWithIds.put(2131362272, 26)
            sViewsWithIds.put(2131362274, 27)
        }
    }
}
