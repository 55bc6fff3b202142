/*
 * A chat lesson screen whose fragment inflates a data-bound layout and hands it the injected
 * ChatbotController, then starts collectors that keep the view in step with that controller and
 * with the shared LessonViewModel. Chat messages and help suggestions are shown in two lists wired
 * through RecyclerBinder, each with its own diff rules. Touches on the help list and accordion are
 * passed on to the help container's motion layout, and that layout's progress is saved and
 * restored across recreation. The binding exists only between onCreateView and onDestroyView, and
 * the collectors and listeners here reach it through that window.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import androidx.activity.addCallback
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.subscribeToAvatarState
import app.chatbot.ChatItem
import app.chatbot.ChatItemAnimator
import app.chatbot.ChatbotMessageType
import app.chatbot.ChatbotViewHolderFactory
import app.chatbot.HelpItemBinder
import app.chatbot.subscribeToKeyboardState
import app.chatbot.subscribeToLesson
import app.chatbot.LoadAvatarImageLambda
import app.chatbot.MotionTransitionListener
import app.chatbot.ReachedMilestoneItem
import app.chatbot.ScrollOnInsertObserver
import app.chatbot.UserMessageItem
import app.choicedialog.setResultListener
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.lesson.action.LessonViewModel
import app.lesson.progress2.ChatbotLesson
import app.tooltip.lazyTooltip
import app.tooltip.TooltipSpec
import app.ui.binding.ImageWithShimmerBinding
import app.ui.binding.ChatbotBinding
import app.ui.binding.LessonShimmerBinding
import app.ui.view.LifecycleEventDispatcher
import app.ui.view.runOnDestroy
import animation.ViewAnimator
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.skydoves.balloon.Balloon
import com.belriria.student.R
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.belriria.student.architecture.base.BaseFragment
import datetime.DateTimeProvider
import kotlinx.coroutines.launch
import fragmentlaunch.launchWhenStarted
import keyboard.KeyboardManager
import androidx.navigation.fragment.findNavController
import permission.PermissionRequester
import pronunciation.TouchEventListener
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.RecyclerBinder
import recyclerview.binding.MVVMViewHolder
import decoration.RecyclerSpacing
import shimmer.ShimmerImageLoader
import stickyavatar.ChatbotEventLogger
import javax.inject.Inject
import kotlin.math.abs

/**
 * Subclasses can override the view setup. Every member that touches the binding assumes the view
 * currently exists.
 */
open class ChatbotFragment : BaseFragment() {
    val aiChatbotExpressionsPanelTooltip: Balloon by lazyTooltip(this) { TooltipSpec.AiChatbotExpressionsPanel }
    val aiChatbotTranslationsTooltip: Balloon by lazyTooltip(this) { TooltipSpec.AiChatbotTranslations {} }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var currentBinding: ChatbotBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so
     * collectors that use it must stop with the view.
     */
    val binding: ChatbotBinding
        get() = currentBinding!!

    /**
     * Global layout callbacks fire on every layout pass. This flag keeps openHelpFallbackOnLayout
     * from asking for the fallback again while one request is still pending.
     */
    internal var helpFallbackOpeningIsRunning = false

    @Inject
    override lateinit var viewModel: ChatbotController

    @Inject
    lateinit var sharedViewModel: LessonViewModel

    @Inject
    internal lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var requestManager: RequestManager

    @Inject
    internal lateinit var animationRunner: ViewAnimator

    @Inject
    lateinit var keyboardManager: KeyboardManager

    @Inject
    lateinit var dateTimeProvider: DateTimeProvider

    @Inject
    lateinit var stickyChatbotAvatarScrollListener: ChatbotEventLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result bundle is ignored. Any result under this key opens the system details page
        // for this app's package.
        setFragmentResultListener(
            "MicrophonePermissionDialogFragmentRequestKey",
        ) { _, _ -> startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))) }

        // The conversation restarts only when the bundle's string equals the expected result
        // value. Any other value, or none, leaves it alone.
        setFragmentResultListener("restart_conversation") { _, bundle -> if (bundle.getString("restart_conversation_bundle_key") == "restart_conversation_result") viewModel.restartConversation() }

        setResultListener { sharedViewModel.selectLessonType(it) }

        // The bundle must carry a parcelable under this key. A missing one throws at the non-null
        // assertion.
        setFragmentResultListener(
            "LANGUAGE_CORRECTION_REQUEST_KEY",
        ) { _, bundle -> viewModel.showSyriFen(bundle.getParcelable("LANGUAGE_CORRECTION")!!) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.chatbot, container, false)

        currentBinding!!.viewModel = viewModel
        // Using the view lifecycle rather than the fragment's lets data bindings stop observing
        // when the view is destroyed, even while the fragment stays on the back stack.
        currentBinding!!.lifecycleOwner = viewLifecycleOwner

        // The nested input layout is bound to the same controller as the root layout, so both
        // react to the same state.
        currentBinding!!.inputLayout.viewModel = currentBinding!!.viewModel

        // This runs only on recreation. getFloat returns 0f if the key is absent, which resets the
        // help container to its start.
        savedInstanceState?.let {
            val progress = it.getFloat(HELP_CONTAINER_MOTION_PROGRESS)
            currentBinding!!.helpContainer.progress = progress
        }

        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are detached before the binding is dropped. The message adapter's view
        // holder factory and scroll observer were both given this fragment, so they should not
        // outlive the view.
        currentBinding!!.messageRecyclerView.adapter = null
        currentBinding!!.inputLayout.specialCharacters.adapter = null
        currentBinding!!.accordionRecyclerView.adapter = null
        // This undoes the setViews call from onViewCreated, so the logger holds no views from a
        // destroyed layout.
        stickyChatbotAvatarScrollListener.clearViews()
        currentBinding = null
    }

    override fun onPause() {
        super.onPause()
        sharedViewModel.onFinishSession()
    }

    override fun onResume() {
        super.onResume()
        // If messageType has no value yet, null differs from TUTORIAL and onHelpClicked still
        // runs.
        if (viewModel.messageType().value != ChatbotMessageType.TUTORIAL) {
            sharedViewModel.onHelpClicked()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run after onDestroyView, for example while the fragment is on
        // the back stack. In that case no progress is written.
        currentBinding?.let { outState.putFloat(HELP_CONTAINER_MOTION_PROGRESS, it.helpContainer.progress) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        // System back goes to the shared lesson model, while the toolbar button at the bottom goes
        // to the chat controller.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { sharedViewModel.onBackPressed() }

        // This one runs for the whole view lifetime. The collectors below are started through
        // launchWhenStarted instead.
        viewLifecycleOwner.lifecycleScope.launch { subscribeToLesson() }

        launchWhenStarted { with(SubscribeToActions) { subscribeToActions(this@ChatbotFragment) } }

        launchWhenStarted(LoadAvatarImageLambda(this))

        launchWhenStarted { SubscribeToScreenState.subscribeToScreenState(this@ChatbotFragment) }

        launchWhenStarted { subscribeToKeyboardState() }

        // The tapped text and its translation, shown in the machine translation container
        launchWhenStarted {
            // The safe calls skip the update when the container lacks either text view.
            viewModel.translation().collect {
                binding.machineTranslationContainer.findViewById<TextView>(R.id.translationOriginalText)?.text = it.originalText
                binding.machineTranslationContainer.findViewById<TextView>(R.id.translationText)?.text = it.translatedText
            }
        }

        val onDestinationChangedListener = LifecycleEventDispatcher(this, 1)
        // A destination is required. With no current back stack entry, the non-null assertion
        // throws.
        val navController = findNavController().currentBackStackEntry!!
        navController.lifecycle.addObserver(onDestinationChangedListener)
        // The observer is removed with the view, so the back stack entry keeps no reference to
        // this fragment across view recreations.
        viewLifecycleOwner.runOnDestroy {
            navController.lifecycle.removeObserver(onDestinationChangedListener)
        }

        launchWhenStarted { subscribeToAvatarState() }

        currentBinding!!.inputLayout.recordButton.setOnTouchListener(
            TouchEventListener(viewModel::onTouch)
        )

        // Returning false leaves the touch unconsumed, so the list still scrolls after the
        // controller is notified.
        currentBinding!!.messageRecyclerView.setOnTouchListener { _, _ -> viewModel.onMessageListTouched(); false }

        currentBinding!!.messageRecyclerView.setItemAnimator(
            ChatItemAnimator(this).apply {
                addDuration = 400
                removeDuration = 400
                changeDuration = 400
                moveDuration = 400
            }
        )

        // stackFromEnd fills the list from the bottom, so a short conversation sits next to the
        // input. ScrollOnInsertObserver is told about each insertion.
        RecyclerBinder.bind(
            recyclerView = currentBinding!!.messageRecyclerView,
            scope = viewLifecycleOwner.lifecycleScope,
            items = viewModel.chatItems(),
            adapter = RecyclerAdapter(
                diffCallback = messagesDiffCallback,
                createViewHolder = ChatbotViewHolderFactory(currentBinding!!.messageRecyclerView, this)::invoke,
                viewTypeOf = { (it as ChatItem).itemViewType }
            ).apply {
                registerAdapterDataObserver(ScrollOnInsertObserver(currentBinding!!.messageRecyclerView, this@ChatbotFragment))
            },
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false).apply {
                // Layout starts from the last item rather than the top.
                stackFromEnd = true
            }
        )

        RecyclerBinder.addDecoration(
            recyclerView = currentBinding!!.messageRecyclerView,
            decorator = RecyclerSpacing(RecyclerView.VERTICAL, 4)
        )

        // The help list scrolls horizontally. viewTypeOf maps TypingItem to 1, which selects the
        // shimmering placeholder layout, and every other item to 0.
        RecyclerBinder.bind(
            recyclerView = currentBinding!!.helpRecyclerView,
            scope = viewLifecycleOwner.lifecycleScope,
            items = viewModel.helpItems(),
            adapter = RecyclerAdapter(
                diffCallback = helpItemDiffCallback,
                createViewHolder = { parent, viewType ->
                    // The placeholders shown while the help loads have their own (shimmering) layout
                    if (viewType == 1) MVVMViewHolder<HelpListItem>(parent, R.layout.item_chatbot_help_placeholder, onBound = { b, _ -> (b as LessonShimmerBinding).setIsLoading(true) })
                    else MVVMViewHolder<HelpListItem>(parent, R.layout.item_chatbot_help, onBound = { b, item -> HelpItemBinder(this)(b, item as HelpListItem) })
                },
                viewTypeOf = { if (it is HelpListItem.TypingItem) 1 else 0 }
            ),
            layoutManager = LinearLayoutManager(
                currentBinding!!.helpRecyclerView.context,
                RecyclerView.HORIZONTAL,
                false
            )
        )

        RecyclerBinder.addDecoration(
            recyclerView = currentBinding!!.helpRecyclerView,
            decorator = RecyclerSpacing(RecyclerView.HORIZONTAL, 4)
        )

        // With no item animator, help suggestions swap in at once without add, remove or change
        // animations.
        currentBinding!!.helpRecyclerView.setItemAnimator(null)

        // These values are captured by the touch listener below and carry state from one event of
        // a gesture to the next.
        var firstTouchX = 0f
        var firstTouchY = 0f
        var isVerticalGesture: Boolean? = null

        // The gesture direction is decided on the first move; vertical drags are forwarded to the help container
        currentBinding!!.helpRecyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                // The down event always goes to the help container, so it sees the start of any
                // drag it may later handle.
                MotionEvent.ACTION_DOWN -> {
                    firstTouchX = event.x
                    firstTouchY = event.y
                    onInputTouch(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    val xMove = event.x - firstTouchX
                    val yMove = event.y - firstTouchY

                    if (yMove != 0f || xMove != 0f) {
                        // Vertical movement is weighted by 1.25. A move of x=10, y=9 gives 11.25 >
                        // 10 and counts as vertical. A move of x=10, y=7 gives 8.75 and counts as
                        // horizontal.
                        if (abs(yMove * 1.25) > abs(xMove)) {
                            // The direction is fixed by the first decisive move. Later moves only
                            // forward while the gesture is vertical, and a horizontal-looking move
                            // inside a vertical gesture is not forwarded.
                            if (isVerticalGesture == null) {
                                isVerticalGesture = true
                            }
                            if (isVerticalGesture == true) {
                                onInputTouch(event)
                            }
                        } else if (isVerticalGesture == null) {
                            isVerticalGesture = false
                        }
                    }
                }
                // Lifting the finger clears the direction for the next gesture and lets the help
                // container finish its drag.
                MotionEvent.ACTION_UP -> {
                    isVerticalGesture = null
                    onInputTouch(event)
                }
            }
            // Returning false lets the help list still handle horizontal scrolling itself.
            false
        }

        // Unlike the help list, the accordion reports the help container's own result as whether
        // the touch was consumed.
        currentBinding!!.accordionContainer.setOnTouchListener { _, event -> onInputTouch(event) }


        // The safe calls skip the click if the view has already been torn down.
        currentBinding!!.sendButton.setOnClickListener(
        ) { currentBinding?.viewModel?.onActionClick() }

        currentBinding!!.viewSwitcher.setFactory { TextView(requireContext()) }

        currentBinding!!.helpContainer.setTransitionListener(MotionTransitionListener(this))

        stickyChatbotAvatarScrollListener.setViews(
            listOf(
                currentBinding!!.stickyAvatarLayout
            )
        )

        currentBinding!!.messageRecyclerView.addOnScrollListener(stickyChatbotAvatarScrollListener)

        val helpContainerObserver = currentBinding!!.helpRecyclerView.viewTreeObserver
        // This runs on every layout pass of the tree and is never removed.
        // openHelpFallbackOnLayout decides whether anything needs to happen.
        helpContainerObserver.addOnGlobalLayoutListener {
            openHelpFallbackOnLayout()
        }

        val accordionRecyclerView = currentBinding!!.accordionRecyclerView
        // The lesson state is read once, at view creation. A later change of lesson does not
        // re-run this choice.
        when (val lesson = sharedViewModel.observeLessonState().value) {
            is ChatbotLesson -> {
                when (lesson.chatbot) {
                    is StandardChatbot -> {
                        // Standard chatbots start with the help area collapsed.
                        currentBinding!!.motionContainer.transitionToState(R.id.collapsed_help)
                    }
                    is AiChatbot -> {
                        // The help container height is only adjusted when the lesson has expressions
                        lesson.expressions
                            ?.takeIf { it.isNotEmpty() }
                            ?.let {
                                // Measurement needs laid-out children, so it waits for a layout
                                // pass with items. The flag makes the transition happen only once
                                // per view.
                                var heightAdjusted = false
                                accordionRecyclerView.viewTreeObserver.addOnGlobalLayoutListener {
                                    val layoutManager = accordionRecyclerView.layoutManager
                                        ?: return@addOnGlobalLayoutListener
                                    val itemCount = layoutManager.itemCount
                                    if (itemCount <= 0 || heightAdjusted) {
                                        return@addOnGlobalLayoutListener
                                    }
                                    var itemsHeight = 0
                                    // For example, with 5 items that are each 60 px high the total
                                    // is 300. A motion container of 400 minus a header of 80
                                    // leaves 320, so expanded_help is chosen. With 6 items the
                                    // total is 360 and the scrollable state is chosen.
                                    for (position in 0 until itemCount) {
                                        // Items that are not laid out yet count with the first child's height
                                        val itemView = layoutManager.findViewByPosition(position)
                                        itemsHeight += itemView?.measuredHeight
                                            ?: layoutManager.getChildAt(0)?.measuredHeight
                                            ?: 0
                                    }
                                    val availableHeight = currentBinding!!.motionContainer.height -
                                        currentBinding!!.accordionHeader.height
                                    currentBinding!!.motionContainer.transitionToState(
                                        if (itemsHeight > availableHeight) {
                                            R.id.expanded_help_scrollable
                                        } else {
                                            R.id.expanded_help
                                        }
                                    )
                                    heightAdjusted = true
                                }
                            }
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }

        currentBinding!!.toolbar.navigationButton.setOnClickListener { viewModel.onBackPressed() }

        val topHorizontal = OnApplyWindowInsetsListener { v, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The bottom padding drops the navigation bar height only while the keyboard is
            // showing. A keyboard inset of 900 with a 48 px bar gives 852. With the keyboard
            // closed the bottom padding is 0.
            v.setPadding(ime.left, ime.top, ime.right, ime.bottom - if (ime.bottom > 0) navigationBars.bottom else 0)
            // The insets are returned unchanged, so child views still receive them.
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(currentBinding!!.inputContainer, topHorizontal)
    }

    /**
     * The image is loaded into the shimmer layout with a circular crop, and the placeholder
     * drawable is passed alongside the URL, which may be null.
     */
    fun loadAvatarImage(avatarImageUrl: String?, avatarView: ImageWithShimmerBinding) {
        ShimmerImageLoader.loadImage(
            avatarView.shimmerLayout,
            requestManager,
            avatarView.image,
            avatarImageUrl,
            R.drawable.ic_dashboard_chatbot_placeholder_7,
            RequestOptions().circleCrop()
        )
    }

    private fun onInputTouch(event: MotionEvent): Boolean {
        // The return value is the help container's own handled flag, which the accordion listener
        // passes straight back.
        return currentBinding!!.helpContainer.onTouchEvent(event)
    }

    private fun openHelpFallbackOnLayout() {
        val viewBinding = currentBinding ?: return
        // The fallback is only considered when the help list is fully opaque, which is alpha
        // exactly 1f, and no request is pending.
        if (!helpFallbackOpeningIsRunning && viewBinding.helpRecyclerView.alpha == 1f) {
            val adapter = currentBinding!!.helpRecyclerView.adapter
            // An empty help list means nothing to suggest, so the controller is told and asked to
            // show the fallback.
            if (adapter != null && adapter.itemCount == 0) {
                helpFallbackOpeningIsRunning = true
                viewModel.onHelpListEmpty()
                viewModel.showHelpFallback()
                // The flag is cleared inside a block handed to launchWhenStarted rather than
                // inline. Layout callbacks that arrive before that block runs see the flag set and
                // do nothing.
                launchWhenStarted {
                    helpFallbackOpeningIsRunning = false
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key under which the help container's motion progress is saved and restored.
         */
        private const val HELP_CONTAINER_MOTION_PROGRESS = "HELP_CONTAINER_MOTION_PROGRESS"

        private val messagesDiffCallback = object : DiffUtil.ItemCallback<ChatItem>() {
            override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean {
                // Any two milestone items count as equal in content, so a milestone is never
                // rebound by a diff.
                if ((oldItem is ReachedMilestoneItem) && (newItem is ReachedMilestoneItem))
                    return true
                if (oldItem.equals(newItem))
                    return true

                // User messages are compared only on id, text and feedback. Other types that are
                // not equal are always reported as changed and rebound.
                return if (oldItem is UserMessageItem && newItem is UserMessageItem) {
                    oldItem.id == newItem.id
                            && oldItem.text == newItem.text
                            && oldItem.messageFeedback == newItem.messageFeedback
                } else {
                    false
                }
            }

            override fun areItemsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean {
                // Item identity is the id alone, so an item with an unchanged id is updated in
                // place rather than removed and re-added.
                return oldItem.id == newItem.id
            }
        }

        private val helpItemDiffCallback = object : DiffUtil.ItemCallback<HelpListItem>() {
            override fun areContentsTheSame(oldItem: HelpListItem, newItem: HelpListItem): Boolean {
                return when {
                    (oldItem is HelpListItem.HelpItem && newItem is HelpListItem.HelpItem) -> {
                        oldItem.message == newItem.message
                    }
                    (oldItem is HelpListItem.TypingItem && newItem is HelpListItem.TypingItem) -> {
                        // Two placeholders match on size. A placeholder and a real item never
                        // match.
                        oldItem.size == newItem.size
                    }
                    else -> false
                }
            }
            override fun areItemsTheSame(oldItem: HelpListItem, newItem: HelpListItem): Boolean {
                // Only real help items can be the same item, and they are matched by message.
                // Placeholders never match one another, so each update replaces them rather than
                // moving them.
                if (oldItem is HelpListItem.HelpItem && newItem is HelpListItem.HelpItem) {
                    return oldItem.message == newItem.message
                }
                return false
            }
        }
    }
}
