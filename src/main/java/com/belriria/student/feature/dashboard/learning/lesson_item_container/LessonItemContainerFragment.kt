/*
 * Drives a lesson screen made of three parts: a child navigation host for exercises, a bottom
 * sheet with a fade overlay, and a container filled with lesson content views built from a
 * shared-view-model flow. onCreate passes the navigation argument to the view model and registers
 * result listeners, onCreateView inflates the binding and configures the sheet, and onViewCreated
 * wires back handling, the destination listener, flow collectors, child results, clicks, scroll
 * measurement and insets. The overlay alpha is set from two sources, sheet slide offset and scroll
 * position, and both read isContainerCanBeScrolled and maxScrollY, which are only filled in after
 * the first layout. The binding exists only between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.dashboard.learning.lesson_item_container

import androidx.activity.addCallback
import analytics.LessonAnalytics
import animation.ViewAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.actions.BottomSheetLayoutListener
import app.actions.DraggingTooltipFactory
import app.actions.LessonItemContainerFragmentArgs as LessonItemContainerArgs
import app.actions.LessonItemContainerView
import app.actions.MiniGrammarTooltipFactory
import app.actions.SubscribeActionsCoroutine
import app.choicedialog.setResultListener
import app.dispatch.dp
import app.lesson.action.LessonViewModel
import app.streak.ui2.setHtmlWithLinks
import app.tooltip.lazyTooltip
import app.ui.binding.BaseFeedbackBinding
import app.ui.binding.SingleTextItemBindingBase
import app.ui.binding.TableBindingBase
import app.ui.binding.TrueOrFalsePictureModule
import app.ui.view.bindOnScrollChange
import app.ui.view.subscribeToDropDownNotificationActions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.skydoves.balloon.Balloon
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import dashboard.lesson.content.LessonContentItem
import bottomsheets.SheetStateHandler
import bottomsheets.attachToLifecycle as bindBottomSheet
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

class LessonItemContainerFragment : BaseFragment() {

    @Inject
    override lateinit var viewModel: LessonItemContainerView

    @Inject
    lateinit var sharedViewModel: LessonViewModel

    @Inject
    lateinit var lessonAnalytics: LessonAnalytics

    @Inject
    internal lateinit var animationRunner: ViewAnimator

    private val args by navArgs<LessonItemContainerArgs>()

    private var currentBinding: BaseFeedbackBinding? = null
    /**
     * Throws once currentBinding is cleared in onDestroyView, so code that may run late, such as
     * the post and doOnLayout blocks, reads currentBinding with safe calls instead.
     */
    val binding: BaseFeedbackBinding get() = currentBinding!!

    /**
     * Filled by applyWindowInsets and added to maxScrollY when the scroll fade range is computed.
     */
    private var topInset = 0
    private var bottomInset = 0
    /**
     * Both are measured in the doOnLayout block; until then isContainerCanBeScrolled stays false
     * and updateScrollingFade does nothing.
     */
    internal var maxScrollY = 0
    internal var isContainerCanBeScrolled = false

    /**
     * Resolved on every access from the child fragment manager, so it only works once the view,
     * and with it the navigationHost child, exists.
     */
    val navController: NavController
        get() = (childFragmentManager.findFragmentById(R.id.navigationHost) as NavHostFragment).navController

    /**
     * Bundle.getLong returns 0 for a missing key, so a destination without exercise_id gives a
     * null start time, as do null arguments; an id of 42 is passed through as 42.
     */
    private val onDestinationChangedListener = NavController.OnDestinationChangedListener { _, _, arguments ->
        val exerciseIdFromArgs = arguments?.getLong("exercise_id")
        sharedViewModel.setStartTime(
            if (exerciseIdFromArgs == 0L) null else exerciseIdFromArgs
        )
        // Uses the non-null binding, which is safe only because the listener is removed in
        // onDestroyView before currentBinding is cleared.
        binding.pagerBottomSpace.visibility = View.GONE
    }

    /**
     * Balloons are built lazily by their factories, only when first read.
     */
    val validationSheetDraggingTooltip: Balloon by lazyTooltip(DraggingTooltipFactory())
    val validationSheetMiniGrammarTooltip: Balloon by lazyTooltip(MiniGrammarTooltipFactory())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than on view creation, so the lesson is handed over once per
        // fragment instance, not again when the view is recreated.
        viewModel.showLesson(args.lesson)
        setResultListener {
            sharedViewModel.selectLessonType(it)
        }
        setFragmentResultListener("LEAVE_REVIEW_RESULT_KEY") { _, _ ->
            viewModel.saveStarsCount()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = BaseFeedbackBinding.inflate(inflater, container, false).apply {
            viewModel = this@LessonItemContainerFragment.viewModel
            sharedViewModel = this@LessonItemContainerFragment.sharedViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        // The sheet starts collapsed at a 78dp peek, cannot be hidden, and with isFitToContents
        // off it has a distinct half-expanded state.
        val behavior = BottomSheetBehavior.from(binding.bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        behavior.isFitToContents = false
        behavior.isHideable = false
        behavior.peekHeight = 78.dp
        behavior.bindBottomSheet(viewLifecycleOwner, SheetStateHandler)
        behavior.bindBottomSheet(
            viewLifecycleOwner,
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    updateFadeOnSlide(slideOffset)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only STATE_HALF_EXPANDED counts as expanded; a fully expanded or collapsed
                    // sheet reports false.
                    viewModel.setBottomSheetExpanded(newState == BottomSheetBehavior.STATE_HALF_EXPANDED)
                }
            }
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must come before the binding is cleared, since the listener writes to the binding.
        navController.removeOnDestinationChangedListener(onDestinationChangedListener)
        currentBinding = null
    }

    override fun onPause() {
        super.onPause()
        sharedViewModel.onFinishSession()
    }

    override fun onResume() {
        super.onResume()
        sharedViewModel.onHelpClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is dropped with the view and every back
        // press goes to the shared view model while the view is shown.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { sharedViewModel.onBackPressed() }
        navController.addOnDestinationChangedListener(onDestinationChangedListener)
        launchWhenStarted { SubscribeActionsCoroutine.subscribe(this@LessonItemContainerFragment) }
        launchWhenStarted { app.actions.SubscribeExerciseIdCoroutine.subscribe(this@LessonItemContainerFragment) }
        launchWhenStarted {
            // Views are appended without clearing the container, so every emission adds its items
            // after those already there; a null list adds nothing and item types other than the
            // three handled are skipped.
            sharedViewModel.observeDrariRiaItems().collect { items ->
                items.orEmpty().forEach { item ->
                    val itemView = when (item) {
                        is LessonContentItem.HeaderItem -> inflateTopItem(layoutInflater, item).root
                        is LessonContentItem.LessonTableItem -> inflateMiddleItem(layoutInflater, item).root
                        is LessonContentItem.ExerciseItem -> inflateLabelItem(layoutInflater, item).root
                        else -> null
                    }
                    itemView?.let { binding.container.addView(it) }
                }
            }
        }
        launchWhenStarted {
            sharedViewModel.exerciseInfoFlow.collect {
                // Top padding is 0dp when the content screen is shown and 8dp otherwise;
                // lessonStarted is logged on every emission, not just the first.
                binding.bottomSheet.updatePadding(
                    top = if (it.metadata.showContentScreen) 0.dp else 8.dp
                )
                lessonAnalytics.lessonStarted()
            }
        }
        subscribeToDropDownNotificationActions(viewModel, binding.notificationHudContainer, animationRunner)
        launchWhenStarted {
            // Null ids are skipped; each non-null id is reported once per emission.
            sharedViewModel.exerciseId.collect { exerciseId ->
                exerciseId?.let { lessonAnalytics.onSendStartExerciseInfo(it) }
            }
        }
        // The flash-cards pager result both collapses the bottom spacer and, through
        // hidePagerBottomSpace, continues the feedback flow.
        childFragmentManager.setFragmentResultListener("FLASH_CARDS_PAGER_REQUEST_KEY", viewLifecycleOwner) { _, _ ->
            hidePagerBottomSpace()
        }
        childFragmentManager.setFragmentResultListener("FLASH_CARDS_PAGER_CURRENT_ITEM_KEY", viewLifecycleOwner) { _, bundle ->
            viewModel.updatePagerProgress(bundle)
        }
        childFragmentManager.setFragmentResultListener("LESSON_CONTENT_REQUEST_KEY", viewLifecycleOwner) { _, _ ->
            viewModel.onFeedbackContinueClicked()
        }
        launchWhenStarted {
            viewModel.miniGrammarEvents.collectLatest {
                // collectLatest with a new listener per event means every mini grammar event
                // registers another global layout listener on the root.
                addLayoutListener(BottomSheetBehavior.from(binding.bottomSheet))
            }
        }
        binding.helpButton.setOnClickListener {
            // Setting half-expanded here makes onStateChanged report the sheet as expanded to the
            // view model.
            BottomSheetBehavior.from(binding.bottomSheet).state =
                BottomSheetBehavior.STATE_HALF_EXPANDED
            sharedViewModel.onHelpClicked()
            sharedViewModel.setIsMiniGrammarOpened()
        }
        binding.secondaryButton.setOnClickListener { sharedViewModel.onRetryClicked() }
        binding.frameLayout.setOnClickListener { viewModel.onLeaveMiniGrammarFeedbackClicked() }
        // Ensure the NestedScrollView height is measured before fading
        currentBinding?.scrollContainer?.doOnLayout {
            currentBinding?.apply {
                // Example: content 1500px in a 1000px scroll view gives scrollable true and
                // maxScrollY 500; content 800px gives false and -200, which the fade code then
                // ignores.
                val nsvHeight = scrollContainer.measuredHeight
                val contentHeight = content.measuredHeight
                isContainerCanBeScrolled = contentHeight > nsvHeight
                maxScrollY = contentHeight - nsvHeight
            }
        }

        currentBinding?.scrollContainer?.let { view ->
            view.post {
                observeScrollContainer()
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            applyWindowInsets(windowInsets)
            // Returning the insets unconsumed lets child views still receive them.
            windowInsets
        }
    }

    private fun applyWindowInsets(windowInsets: WindowInsetsCompat) {
        // Only the top and bottom values of the insets for the given type mask are kept.
        val inset = windowInsets.getInsets(519)
        topInset = inset.top
        bottomInset = inset.bottom
    }

    private fun observeScrollContainer() {
        // The posted call can arrive after the view was destroyed or the fragment removed, when
        // viewLifecycleOwner and the binding are unavailable.
        if (view == null || !isAdded) return

        currentBinding?.let { currentBinding ->
            currentBinding.scrollContainer.bindOnScrollChange(viewLifecycleOwner) { _, _, scrollY, _, _ ->
                updateScrollingFade(currentBinding, scrollY)
            }
        }
    }

    private fun updateScrollingFade(currentBinding: BaseFeedbackBinding, scrollY: Int) {
        if (isContainerCanBeScrolled) {
            // Example: maxScrollY 500 with insets 50 and 100 gives 650, so the fade starts at 520;
            // scrollY 585 gives 1 - 65/130 = 0.5, and 650 or more gives 0.
            val actualScrollY = maxScrollY + topInset + bottomInset
            val fadeStart = actualScrollY * VISIBLE_CONTENT_PERCENT
            val alpha = when {
                scrollY <= fadeStart -> FULL_VISIBILITY
                scrollY >= actualScrollY -> FULLY_FADED
                else -> FULL_VISIBILITY - (scrollY - fadeStart) / (actualScrollY - fadeStart)
            }
            currentBinding.validationSheetScrollingFade.alpha = alpha
        }
    }

    private fun hidePagerBottomSpace() {
        binding.apply {
            pagerBottomSpace.visibility = View.GONE
            pagerBottomSpace.layoutParams.height = 0
        }
        viewModel.onFeedbackContinueClicked()
    }

    internal fun inflateTopItem(
        inflater: LayoutInflater,
        headerItem: LessonContentItem.HeaderItem
    ): SingleTextItemBindingBase {
        return SingleTextItemBindingBase.inflate(
            inflater,
            binding.container,
            false
        ).apply {
            item = headerItem
        }
    }

    internal fun inflateMiddleItem(
        inflater: LayoutInflater,
        tableItem: LessonContentItem.LessonTableItem
    ): TableBindingBase {
        return TableBindingBase.inflate(
            inflater,
            binding.container,
            false
        ).apply {
            item = tableItem
        }
    }

    internal fun inflateLabelItem(
        inflater: LayoutInflater,
        exerciseItem: LessonContentItem.ExerciseItem
    ): TrueOrFalsePictureModule {
        return TrueOrFalsePictureModule.inflate(
            inflater,
            binding.container,
            false
        ).apply {
            item = exerciseItem
            label.setHtmlWithLinks(exerciseItem.text, null)
        }
    }

    private fun updateFadeOnSlide(
        slideOffset: Float
    ) {
        // For content that cannot scroll, a fully expanded sheet hides the overlay and offsets
        // above 0.9 ramp it down, e.g. 0.95 gives about 0.05/0.1 = 0.5.
        if (
            !isContainerCanBeScrolled
            && slideOffset == 1f
        ) {
            binding.validationSheetScrollingFade.alpha = FULLY_FADED
            return
        }
        if (
            !isContainerCanBeScrolled
            && slideOffset > 0.9f
        ) {
            binding.validationSheetScrollingFade.alpha = (1f - slideOffset) / (1f - 0.9f)
            return
        }
        // Near the collapsed end the overlay is hidden up to 0.1 and ramps up to 1 between 0.1 and
        // 0.2, e.g. 0.15 gives 0.5; between 0.2 and 0.9, and above 0.9 when the content scrolls,
        // alpha is left unchanged.
        if (slideOffset <= 0.1f) {
            binding.validationSheetScrollingFade.alpha = FULLY_FADED
            return
        }
        if (slideOffset < 0.2f) {
            binding.validationSheetScrollingFade.alpha = (slideOffset - 0.1f) / 0.1f
        }
    }

    private fun addLayoutListener(behavior: BottomSheetBehavior<*>) {
        // Every call registers a further listener with the current fragment and sheet behavior;
        // none is removed here.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            BottomSheetLayoutListener(this, behavior = behavior)
        )
    }

    companion object {
        /**
         * Fraction of the scroll range, including insets, that stays fully visible before the
         * overlay starts fading.
         */
        private const val VISIBLE_CONTENT_PERCENT = 0.8f
        private const val FULL_VISIBILITY = 1f
        private const val FULLY_FADED = 0f
    }
}
