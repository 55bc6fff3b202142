/*
 * Shows the learn dashboard: it inflates a data-bound layout, hands it the view model, and
 * forwards back presses, fragment results, tab clicks, list taps and list scrolls to that view
 * model. The binding lives in currentBinding only between onCreateView and onDestroyView, and
 * every view-touching method reads it with !!, so they may only run in that window. Scrolling
 * feeds two paths: each callback sends the visible positions straight away, and non-idle scrolls
 * also go into scrollEvents, which is debounced before reportVisibleRange sends a padded range.
 * Tabs are rebuilt on each emission of the lesson sections.
 */
package com.belriria.student.feature.dashboard.learn

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationRunner
import animation.ViewAnimator
import app.ui.binding.LearnBindingBase
import com.google.android.material.tabs.TabLayout
import com.skydoves.balloon.Balloon
import com.belriria.student.architecture.base.BaseFragment
import app.dashboard.DashboardView
import app.deeplink.DeeplinkActionObserverImpl
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import app.tooltip.TooltipSpec
import app.di.dashboard.LearnView
import app.di.dashboard.ScrollAlignment
import app.di.dashboard.SectionIndicator
import app.di.dashboard.UserEngagementSubscriber
import app.di.dashboard.SubscribeStartupActionsCoroutine
import app.di.dashboard.applyTypeface
import app.chatbot.emptystate.LevelItemDiffCallback
import app.onboarding.organizationlogin.setUserCredentialsListener
import app.ui.view.subscribeToShowOverlayViews
import recyclerview.binding.AdapterConfig
import recyclerview.binding.bindPlaceholders
import recyclerview.binding.setupPracticesRecycler
import com.belriria.student.util.recyclerview.scroll.CenterScrollLayoutManager.CenterSmoothScroller
import scrolling.TopSmoothScroller
import scrolling.smoothScrollToPositionAtTopOffset
import tooltip.lazyBalloon

class LearnFragment : BaseFragment() {
    /**
     * These lateinit fields must be assigned before onCreate, because onCreate already binds
     * viewModel::onOrganizationLoginFinished and reads scrollBackCallback.
     */
    override lateinit var viewModel: LearnView
    lateinit var dashboardView: DashboardView
    lateinit var deeplinkActionObserver: DeeplinkActionObserverImpl
    internal lateinit var viewAnimator: ViewAnimator
    internal var currentBinding: LearnBindingBase? = null

    lateinit var suspendedAnimationRunner: AnimationRunner

    /**
     * Throws NullPointerException when called outside the view lifetime, when currentBinding is
     * null.
     */
    val currentBindingOrThrow: LearnBindingBase get() = currentBinding!!

    /**
     * Each balloon is built on its first access from its spec, so tooltips that are never shown
     * cost nothing.
     */
    val homeLevelTooltip: Balloon by lazyBalloon { TooltipSpec.HomeLevel }
    val homeStreakTooltip: Balloon by lazyBalloon { TooltipSpec.HomeStreak }

    val homeSectionIndicatorsTooltip: Balloon by lazyBalloon { TooltipSpec.HomeSectionIndicators }
    val homeNextLessonContinueTooltip: Balloon  by lazyBalloon { TooltipSpec.HomeNextLessonContinue }
    val homeStarsTooltip: Balloon  by lazyBalloon { TooltipSpec.HomeStars }
    val homePracticeTabTooltip: Balloon by lazyBalloon { TooltipSpec.HomePracticeTab }

    val homeUpdateNextLessonContinueTooltip: Balloon by lazyBalloon { TooltipSpec.HomeUpdateNextLessonContinue }
    val homeUpdateSectionIndicatorsTooltip: Balloon by lazyBalloon { TooltipSpec.HomeUpdateSectionIndicators }
    val homeUpdateBonusLessonsTooltip: Balloon by lazyBalloon { TooltipSpec.HomeUpdateBonusLessons }
    val homeUpdateBonusLessonsScrollToEndTooltip: Balloon by lazyBalloon { TooltipSpec.HomeUpdateBonusLessonsScrollToEnd }


    /**
     * The spare buffer slot lets tryEmit from the scroll callback succeed without suspending, and
     * only the fact that a scroll happened matters to the debounce.
     */
    private val scrollEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * The callback starts disabled, so back presses fall through to other handlers until something
     * enables it.
     */
    internal val scrollBackCallback = ScrollBackCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as owner removes the callback when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, scrollBackCallback)

        // The bundle is ignored, because the result only signals that the level changed.
        setFragmentResultListener("selected_level_request_key") { _, bundle ->
            viewModel.onLanguageLevelUpdated()
        }

        setUserCredentialsListener(viewModel::onOrganizationLoginFinished)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<LearnBindingBase>(
            inflater,
            com.belriria.student.R.layout.fragment_learn,
            container,
            false
        )

        // Stored before returning so that onViewCreated and later callbacks can reach the views.
        currentBinding = binding
        // Lets the layout's bindings observe data only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before the binding is dropped, so the adapter no longer points at
        // the destroyed recycler view.
        currentBinding!!.practiceList.adapter = null
        currentBinding = null
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Runs after super.onResume so the isResumed check inside reportVisibleRange passes.
        reportVisibleRange()
    }

    @SuppressLint("ClickableViewAccessibility")
    @OptIn(FlowPreview::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchWhenStarted {
            SubscribeToActionsCoroutine(this@LearnFragment).subscribe()
        }
        deeplinkActionObserver.initDeeplinkDispatcher(viewLifecycleOwner) { action ->
            viewModel.onDeeplinkAction(action)
        }
        
        launchWhenStarted {
            UserEngagementSubscriber(this@LearnFragment).subscribe()
        }
        launchWhenStarted(SubscribeStartupActionsCoroutine(this))
        // Every emission of the sections clears and rebuilds all tabs.
        launchWhenStarted {
            viewModel.lessons.collect { sections ->
                setupTabs(currentBinding!!.homeTabLayout, sections)
            }
        }
        subscribeToShowOverlayViews(viewModel.getPageIndexState(), currentBinding!!.toolbarContainer.root, suspendedAnimationRunner)

        val recycler = currentBinding!!.practiceList
        recycler.setupPracticesRecycler(
            viewLifecycleOwner.lifecycleScope,
            viewModel.practices,
            AdapterConfig(LevelItemDiffCallback, { item -> viewModel.onPracticeClicked(item) }, { item -> item.layoutId }),
            object : LinearLayoutManager(activity) {
                // Runs after each layout pass; showCompletion fires once index 1 or later is on
                // screen, so with only item 0 visible (0) or an empty list (-1) nothing happens.
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    super.onLayoutCompleted(state)
                    if (findLastVisibleItemPosition() > 0) {
                        viewModel.showCompletion()
                    }
                }
            }
        )

        currentBinding!!.practiceList.bindPlaceholders(
            viewLifecycleOwner,
            { recyclerView, scrollState -> onRecyclerScrolled(recyclerView, scrollState) },
            { viewModel.onListTouched() }
        )

        // With scrolls every 100 ms, one report is made 500 ms after the last of them, and
        // collectLatest cancels a report still running when a new one arrives.
        launchWhenStarted {
            val visibleRange = scrollEvents
                .debounce(500L)
            visibleRange.collectLatest {
                reportVisibleRange()
            }
        }

        currentBinding!!.currentStars.applyTypeface(2131296263)
        currentBinding!!.streakLabel.applyTypeface(2131296259)
        currentBinding!!.userLevelLabel.applyTypeface(2131296259)
    }

    private fun onRecyclerScrolled(recyclerView: RecyclerView, scrollState: Int) {
        // Idle states are not emitted, so the debounce window counts from the last actual
        // movement.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            scrollEvents.tryEmit(Unit)
        }
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        viewModel.showProgressRange(
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition(),
            layoutManager.findFirstCompletelyVisibleItemPosition()
        )
    }

    internal fun setupTabs(
        tabLayout: TabLayout,
        content: List<SectionIndicator>,
    ) {
        // Tabs are cleared before the empty check, so an empty list leaves no stale tabs.
        tabLayout.removeAllTabs()
        if (content.isEmpty()) return

        content.forEachIndexed { index, sectionIndicator ->
            val tab = tabLayout.newTab()
            // The listener sits on the tab view and captures its own index, so a click goes to
            // selectTab with that position.
            tab.view.setOnClickListener {
                viewModel.selectTab(index)
            }
            tab.setText(sectionIndicator.text)
            tabLayout.addTab(tab)
        }

        viewModel.clearSelection()

        // Adds horizontal padding before the first tab and after the last one
        val horizontalMargin = tabLayout.resources.getDimension(com.belriria.student.R.dimen.medium_padding).toInt()
        // Assumes the first child of TabLayout is the strip that holds the tab views; with a
        // single tab, first and last are the same view and get both margins.
        val slidingTabIndicator = tabLayout.getChildAt(0) as ViewGroup
        val firstTab: View = slidingTabIndicator.getChildAt(0)
        val firstTabLayoutParams = firstTab.layoutParams as LinearLayout.LayoutParams
        firstTabLayoutParams.marginStart = horizontalMargin
        firstTab.layoutParams = firstTabLayoutParams
        tabLayout.requestLayout()

        val lastTab: View = slidingTabIndicator.getChildAt(slidingTabIndicator.childCount - 1)
        val lastTabLayoutParams = lastTab.layoutParams as LinearLayout.LayoutParams
        lastTabLayoutParams.marginEnd = horizontalMargin
        lastTab.layoutParams = lastTabLayoutParams
        tabLayout.requestLayout()
    }

    internal fun scrollToPositionAligned(position: Int, alignment: ScrollAlignment) {
        // Any shown error is hidden before the list starts to move.
        viewModel.hideError()
        val recyclerView = currentBinding!!.practiceList
        when (alignment) {
            ScrollAlignment.TOP -> {
                // Both alignments go through the same helper and differ only in the smooth
                // scroller passed in.
                smoothScrollToPositionAtTopOffset(recyclerView, TopSmoothScroller(recyclerView.context), position)
            }
            ScrollAlignment.CENTER -> {
                smoothScrollToPositionAtTopOffset(recyclerView, CenterSmoothScroller(recyclerView.context), position)
            }
        }
    }

    // Reports the visible item range widened by ten items on each side
    fun reportVisibleRange() {
        val layoutManager = currentBinding!!.practiceList.layoutManager as? LinearLayoutManager ?: return
        // Example: visible 3..8 in 50 items gives 0..18, and visible 45..49 gives 35..49 after the
        // end is capped at itemCount - 1.
        val cache = 10
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val safeCachedFirstIndex = (firstVisible - cache).coerceAtLeast(0)
        val safeCachedLastIndex = (lastVisible + cache).coerceAtMost(layoutManager.itemCount - 1)
        // The range is always computed but only sent while resumed, so debounced reports that fire
        // after a pause are dropped.
        if (isResumed()) {
            viewModel.updateProgress(safeCachedFirstIndex, safeCachedLastIndex)
        }
    }
}
