/*
 * Shows the lesson result summary screen. onCreate hands the navigation arguments and streak to
 * the injected view model, and onCreateView inflates a data-binding layout wired to that model.
 * Once the view is created and started, a coroutine runs SubscribeToActionsCoroutine. The
 * companion functions drive the entrance sequence: animateTitle animates the title in, and its
 * second callback calls startStaggeredAnimations, which picks views by SummaryType. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import animation.CallbackAnimationListener
import animation.ViewAnimator
import com.airbnb.lottie.LottieAnimationView
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import app.ui.binding.LessonResultSummaryBinding
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import lesson.summary.LessonResultSummaryFragmentArgs
import lesson.summary.LessonResultSummaryViewModel
import lesson.summary.SubscribeToActionsCoroutine
import lesson.summary.SummaryType
import app.ui.view.setStatusBarColor

open class LessonResultSummaryFragment : BaseFragment() {

    @Inject final override lateinit var viewModel: LessonResultSummaryViewModel
    private val args by navArgs<LessonResultSummaryFragmentArgs>()
    /**
     * Non-null view of currentBinding that throws if read before onCreateView or after
     * onDestroyView, so the companion helpers must run only while the view exists.
     */
    val binding
        get() = currentBinding!!
    private var currentBinding: LessonResultSummaryBinding? = null
    @Inject internal lateinit var animationRunner: ViewAnimator
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists, so initialization happens once per fragment
        // instance rather than once per view.
        viewModel.initialize(args.lessonResultSummaryArgs,args.streak)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireActivity().setStatusBarColor()
        currentBinding =
            DataBindingUtil.inflate<LessonResultSummaryBinding>(inflater, R.layout.lesson_result_summary, container,false)
        // Makes LiveData in the layout follow the view's lifecycle, so bindings stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.setHasWhiteBackgroundViewSet(false)
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held by the fragment while
        // it stays alive without a view.
        currentBinding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Action handling touches binding and animationRunner, so it is launched only after the
        // view has been created.
        launchWhenStarted {
            subscribeToActions()
        }
    }

    // Plays the animations and the navigation the view model asks for
    private suspend fun subscribeToActions() {
        SubscribeToActionsCoroutine(this)()
    }

    companion object {

        fun startStaggeredAnimations(fragment: LessonResultSummaryFragment, type: SummaryType) {
            // Chooses the views that follow the title. For example, PLACEMENT_TEST gives
            // starsLayout then contentLayout. As an expression without else, this when must cover
            // every SummaryType, so a new value fails to compile until it is handled.
            val animatedViews = when (type) {
                SummaryType.CORRECT_ANSWERS_WITH_STARS,
                SummaryType.CORRECT_ANSWERS_WITHOUT_STARS -> listOf(fragment.binding.contentLayout)
                SummaryType.SUBTITLE_WITH_GOALS_AND_STARS,
                SummaryType.SUBTITLE_WITHOUT_GOALS_WITH_STARS -> listOf(fragment.binding.starsLayout)
                SummaryType.PLACEMENT_TEST -> listOf(
                    fragment.binding.starsLayout,
                    fragment.binding.contentLayout
                )
                SummaryType.PA_EXAM -> listOf(
                    fragment.binding.contentLayout,
                    fragment.binding.paExamView
                )
            }

            // Every listed view gets animateViewIn here in turn: the listener's first callback
            // sets it opaque, and its second callback comes from onStaggerEnd.
            animatedViews.forEachIndexed { index, view ->
                fragment.animationRunner.animateViewIn(
                    view,
                    CallbackAnimationListener(
                        {
                            view.alpha = 1f
                        },
                        onStaggerEnd(index, animatedViews, fragment)
                    )
                )
            }
        }

        /**
         * Builds the second callback for the view at currentIndex. Unless that view is last, it
         * animates the view at currentIndex + 1 with an empty listener. For three views, index 0
         * starts index 1, index 1 starts index 2, and index 2 does nothing.
         */
        private fun onStaggerEnd(
            currentIndex: Int,
            animatedViews: List<View>,
            fragment: LessonResultSummaryFragment
        ): () -> Unit =
            {
                runCatching {
                    // If it's not last
                    if (currentIndex != animatedViews.size - 1) {
                        // Any exception thrown while starting the next view is swallowed by
                        // runCatching, and the chain just stops there.
                        val view = animatedViews[currentIndex + 1]
                        fragment.animationRunner.animateViewIn(view, CallbackAnimationListener())
                    }
                }
            }

        /**
         * Serves as the title listener's first callback, leaving the title fully opaque.
         */
        fun resetTitleAlpha(fragment: LessonResultSummaryFragment) {
            fragment.binding.titleTextView.alpha = 1f
        }

        /**
         * Starts the entrance sequence: only the title's second callback starts the staggered
         * views for type.
         */
        fun animateTitle(fragment: LessonResultSummaryFragment, type: SummaryType) =
            fragment.animationRunner.animateViewIn(
                fragment.binding.titleTextView,
                CallbackAnimationListener(
                    {
                        resetTitleAlpha(fragment)
                    },
                    {
                        startStaggeredAnimations(fragment, type)
                    }
                )
            )

        /**
         * Maps 1, 2 and 3 to the layout's three Lottie views. Any other index, including 0, yields
         * null, so callers must handle null.
         */
        fun getLottieView(fragment: LessonResultSummaryFragment, index: Int): LottieAnimationView? =
            when (index) {
                1 -> fragment.binding.lottieView1
                2 -> fragment.binding.lottieView2
                3 -> fragment.binding.lottieView3
                else -> null
            }
    }
}
