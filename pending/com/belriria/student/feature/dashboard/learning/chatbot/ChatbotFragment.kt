package com.belriria.student.feature.dashboard.learning.chatbot

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.AvatarStateCoroutine
import app.chatbot.ChatItem
import app.chatbot.ChatItemAnimator
import app.chatbot.ChatbotAccordionTouchListener
import app.chatbot.ChatbotMessageType
import app.chatbot.ChatbotRecyclerTouchListener
import app.chatbot.ChatbotSendClickListener
import app.chatbot.ChatbotViewHolderFactory
import app.chatbot.ChatbotViewSwitcherFactory
import app.chatbot.KeyboardStateCoroutine
import app.chatbot.LessonCoroutine
import app.chatbot.LoadAvatarImageLambda
import app.chatbot.MotionTransitionListener
import app.chatbot.ReachedMilestoneItem
import app.chatbot.RestartConversationListener
import app.chatbot.ScrollOnInsertObserver
import app.chatbot.TranslationsTooltipFactory
import app.chatbot.UserMessageItem
import app.chatbot.ViewLifecycleDestroyAction
import app.choicedialog.setResultListener
import app.features.ConcatHelper
import app.languagechooser.LanguageChooserCallback
import app.lesson.action.LessonViewModel
import app.lesson.progress2.ChatbotLesson
import app.tooltip.lazyTooltip
import app.ui.binding.AvatarView
import app.ui.binding.ChatbotBinding
import app.ui.view.LifecycleEventDispatcher
import app.ui.view.runOnDestroy
import animation.ViewAnimator
import blanks.BlanksRecyclerSetup
import classroom.nav.ClassroomNavClickListener
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.skydoves.balloon.Balloon
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import datetime.DateTimeProvider
import decoration.RecyclerSpacing
import expressionlist.ExpressionCallback
import expressionlist.FunctionMapper
import fragmentlaunch.launchWhenCreated
import fragmentlaunch.launchWhenStarted
import keyboard.KeyboardManager
import microphonepermission.MicrophonePermissionResultListener
import navigation.FragmentNavigation
import permission.PermissionRequester
import pronunciation.TouchEventListener
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.RecyclerBinder
import rowlayout.LayoutIdProvider
import shimmer.ShimmerImageLoader
import stickyavatar.ChatbotEventLogger
import tooltipfactory.ExpressionsPanelTooltipFactory
import javax.inject.Inject
import kotlin.math.abs

open class ChatbotFragment : BaseFragment() {
    val aiChatbotExpressionsPanelTooltip: Balloon by lazyTooltip(this, ExpressionsPanelTooltipFactory(1))
    val aiChatbotTranslationsTooltip: Balloon by lazyTooltip(this, TranslationsTooltipFactory(this, 0))

    private var currentBinding: ChatbotBinding? = null

    val binding: ChatbotBinding
        get() = currentBinding!!

    private var helpFallbackOpeningIsRunning = false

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
        setFragmentResultListener(
            "MicrophonePermissionDialogFragmentRequestKey",
            MicrophonePermissionResultListener(this, 1)
        )

        setFragmentResultListener("restart_conversation", RestartConversationListener(this, 0))

        setResultListener(LanguageChooserCallback(this, 1))

        setFragmentResultListener(
            "LANGUAGE_CORRECTION_REQUEST_KEY",
            ExpressionCallback(viewModel::onSyriFenResult, 2)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.chatbot, container, false)

        currentBinding!!.viewModel = viewModel
        currentBinding!!.lifecycleOwner = viewLifecycleOwner

        currentBinding!!.inputLayout.viewModel = currentBinding!!.viewModel

        savedInstanceState?.let {
            val progress = it.getFloat(HELP_CONTAINER_MOTION_PROGRESS)
            currentBinding!!.helpContainer.progress = progress
        }

        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding!!.messageRecyclerView.adapter = null
        currentBinding!!.inputLayout.specialCharacters.adapter = null
        currentBinding!!.accordionRecyclerView.adapter = null
        stickyChatbotAvatarScrollListener.clearViews()
        currentBinding = null
    }

    override fun onPause() {
        super.onPause()
        sharedViewModel.onFinishSession()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.messageType.value != ChatbotMessageType.TUTORIAL) {
            sharedViewModel.onHelpClicked()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat(HELP_CONTAINER_MOTION_PROGRESS, currentBinding!!.helpContainer.progress)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.onBackPressed()

        launchWhenCreated(LessonCoroutine(this))

        launchWhenStarted(SubscribeToActions(this))

        launchWhenStarted(LoadAvatarImageLambda(this))

        launchWhenStarted(SubscribeToScreenState(this))

        launchWhenStarted(KeyboardStateCoroutine(this))

        val onDestinationChangedListener = LifecycleEventDispatcher(this, 1)
        val navController = FragmentNavigation.findController(this).currentEntry()
        navController.lifecycle.addObserver(onDestinationChangedListener)
        runOnDestroy(
            viewLifecycleOwner,
            ViewLifecycleDestroyAction(
                navController,
                onDestinationChangedListener
            )
        )

        launchWhenStarted(AvatarStateCoroutine(this))

        currentBinding!!.inputLayout.recordButton.setOnTouchListener(
            TouchEventListener(viewModel::onRecordButtonTouch)
        )

        currentBinding!!.messageRecyclerView.setOnTouchListener(ChatbotRecyclerTouchListener(this))

        currentBinding!!.messageRecyclerView.setItemAnimator(
            ChatItemAnimator(this).apply {
                addDuration = 400
                removeDuration = 400
                changeDuration = 400
                moveDuration = 400
            }
        )

        RecyclerBinder.bind(
            recyclerView = currentBinding!!.messageRecyclerView,
            scope = viewLifecycleOwner.lifecycleScope,
            currentList = viewModel.messages,
            adapter = RecyclerAdapter(
                diffCallBack = messagesDiffCallback,
                clickHandler = ChatbotViewHolderFactory(currentBinding!!.messageRecyclerView, this),
                rowProvider = LayoutIdProvider(2)
            ).apply {
                registerAdapterDataObserver(ScrollOnInsertObserver(currentBinding!!.messageRecyclerView, this@ChatbotFragment))
            },
            scrollToPosition = true,
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false).apply {
                stackFromEnd = true
            }
        )

        RecyclerBinder.addDecoration(
            recyclerView = currentBinding!!.messageRecyclerView,
            decorator = RecyclerSpacing(RecyclerView.VERTICAL, 4)
        )

        RecyclerBinder.bind(
            recyclerView = currentBinding!!.helpRecyclerView,
            scope = viewLifecycleOwner.lifecycleScope,
            currentList = viewModel.helpItems,
            adapter = RecyclerAdapter(
                diffCallBack = helpItemDiffCallback,
                clickHandler = ExpressionCallback(this, 1),
                rowProvider = FunctionMapper(1)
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

        currentBinding!!.helpRecyclerView.setItemAnimator(null)

        var firstTouchX = 0f
        var firstTouchY = 0f
        var isVerticalGesture: Boolean? = null

        // The gesture direction is decided on the first move; vertical drags are forwarded to the help container
        currentBinding!!.helpRecyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    firstTouchX = event.x
                    firstTouchY = event.y
                    onInputTouch(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    val xMove = event.x - firstTouchX
                    val yMove = event.y - firstTouchY

                    if (yMove != 0f || xMove != 0f) {
                        if (abs(yMove * 1.25) > abs(xMove)) {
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
                MotionEvent.ACTION_UP -> {
                    isVerticalGesture = null
                    onInputTouch(event)
                }
            }
            false
        }

        currentBinding!!.accordionContainer.setOnTouchListener(ChatbotAccordionTouchListener(this))

        BlanksRecyclerSetup.setupRecycler(
            specialCharactersRecyclerView = currentBinding!!.inputLayout.specialCharacters,
            scope = viewLifecycleOwner.lifecycleScope,
            currentList = viewModel.specialCharacters,
            specialCharactersGroupLayout = currentBinding!!.inputLayout.textInput
        )

        currentBinding!!.sendButton.setOnClickListener(
            ChatbotSendClickListener(currentBinding!!, 0)
        )

        currentBinding!!.viewSwitcher.setFactory(ChatbotViewSwitcherFactory(this))

        currentBinding!!.helpContainer.setTransitionListener(MotionTransitionListener(this))

        stickyChatbotAvatarScrollListener.setViews(
            listOf(
                currentBinding!!.stickyAvatar,
                currentBinding!!.stickyAvatarLayout.root
            )
        )

        currentBinding!!.messageRecyclerView.addOnScrollListener(stickyChatbotAvatarScrollListener)

        val helpContainerObserver = currentBinding!!.helpRecyclerView.viewTreeObserver
        helpContainerObserver.addOnGlobalLayoutListener {
            openHelpFallbackOnLayout()
        }

        val accordionRecyclerView = currentBinding!!.accordionRecyclerView
        when (val lesson = sharedViewModel.observeLessonState().value) {
            is ChatbotLesson -> {
                when (lesson.chatbot) {
                    is StandardChatbot -> {
                        currentBinding!!.motionContainer.L(R.id.collapsed_help)
                    }
                    is AiChatbot -> {
                        // The help container height is only adjusted when the lesson has expressions
                        lesson.expressions
                            ?.takeIf { it.isNotEmpty() }
                            ?.let {
                                var heightAdjusted = false
                                accordionRecyclerView.viewTreeObserver.addOnGlobalLayoutListener {
                                    val layoutManager = accordionRecyclerView.layoutManager
                                        ?: return@addOnGlobalLayoutListener
                                    val itemCount = layoutManager.itemCount
                                    if (itemCount <= 0 || heightAdjusted) {
                                        return@addOnGlobalLayoutListener
                                    }
                                    var itemsHeight = 0
                                    for (position in 0 until itemCount) {
                                        // Items that are not laid out yet count with the first child's height
                                        val itemView = layoutManager.findViewByPosition(position)
                                        itemsHeight += itemView?.measuredHeight
                                            ?: layoutManager.getChildAt(0)?.measuredHeight
                                            ?: 0
                                    }
                                    val availableHeight = currentBinding!!.motionContainer.height -
                                        currentBinding!!.headerLayout.height
                                    currentBinding!!.motionContainer.L(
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

        currentBinding!!.toolbar.navigationButton.setOnClickListener(ClassroomNavClickListener(this, 1))

        val topHorizontal = ConcatHelper(2)
        ViewCompat.setOnApplyWindowInsetsListener(currentBinding!!.inputContainer, topHorizontal)
    }

    fun loadAvatarImage(avatarImageUrl: String?, avatarView: AvatarView) {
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
        return currentBinding!!.helpContainer.onTouchEvent(event)
    }

    private fun openHelpFallbackOnLayout() {
        val viewBinding = currentBinding ?: return
        if (!helpFallbackOpeningIsRunning && viewBinding.helpRecyclerView.alpha == 1f) {
            val adapter = currentBinding!!.helpRecyclerView.adapter
            if (adapter != null && adapter.itemCount == 0) {
                helpFallbackOpeningIsRunning = true
                viewModel.onHelpListEmpty()
                viewModel.showHelpFallback()
                launchWhenStarted {
                    helpFallbackOpeningIsRunning = false
                }
            }
        }
    }

    companion object {
        private const val HELP_CONTAINER_MOTION_PROGRESS = "HELP_CONTAINER_MOTION_PROGRESS"

        private val messagesDiffCallback = object : DiffUtil.ItemCallback<ChatItem>() {
            override fun a(oldItem: ChatItem, newItem: ChatItem): Boolean {
                if ((oldItem is ReachedMilestoneItem) && (newItem is ReachedMilestoneItem))
                    return true
                if (oldItem.equals(newItem))
                    return true

                return if (oldItem is UserMessageItem && newItem is UserMessageItem) {
                    oldItem.id == newItem.id
                            && oldItem.text == newItem.text
                            && oldItem.messageFeedback == newItem.messageFeedback
                } else {
                    false
                }
            }

            override fun b(oldItem: ChatItem, newItem: ChatItem): Boolean {
                return oldItem.id == newItem.id
            }
        }

        private val helpItemDiffCallback = object : DiffUtil.ItemCallback<HelpListItem>() {
            override fun a(oldItem: HelpListItem, newItem: HelpListItem): Boolean {
                return when {
                    (oldItem is HelpListItem.HelpItem && newItem is HelpListItem.HelpItem) -> {
                        oldItem.message == newItem.message
                    }
                    (oldItem is HelpListItem.PlaceholderItem && newItem is HelpListItem.PlaceholderItem) -> {
                        oldItem.size == newItem.size
                    }
                    else -> false
                }
            }
            override fun b(oldItem: HelpListItem, newItem: HelpListItem): Boolean {
                if (oldItem is HelpListItem.HelpItem && newItem is HelpListItem.HelpItem) {
                    return oldItem.message == newItem.message
                }
                return false
            }
        }
    }
}
