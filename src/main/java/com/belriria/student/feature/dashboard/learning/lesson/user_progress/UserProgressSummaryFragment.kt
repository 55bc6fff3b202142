/*
 * Shows a lesson's result summary. In onCreate the view model receives the lesson result and
 * earned streak from the navigation arguments. Once the view exists, it binds a flexbox list of
 * skill badges and stacks one child fragment per expression, with dividers between them.
 * UserProgressSummaryCollector and UserProgressEffectCollector are launched through
 * launchWhenStarted with this fragment. The binding lives from onCreateView to onDestroyView, and
 * resultLauncher is registered at construction with a ResultCallback that handles activity
 * results.
 */
package com.belriria.student.feature.dashboard.learning.lesson.user_progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.RequestManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import app.lesson.progress.ResultCallback
import app.lesson.progress.SkillCategory
import progress.SkillItemBinder
import app.lesson.progress.UserProgressEffectCollector
import app.lesson.progress.UserProgressSummaryCollector
import app.lesson.progress.UserProgressSummaryFragmentArgs
import app.lesson.progress.UserProgressSummaryView
import databinding.FragmentUserProgressSummaryBinding
import app.ui.view.setStatusBarColor
import app.expression.item.ExpressionItemFragmentFactory
import animation.AnimationRunner
import animation.ViewAnimator
import review.AnalyticsTracker
import app.audio.playback.AudioPlayer
import fragmentlaunch.launchWhenStarted
import adapter.ItemAdapterState
import javax.inject.Inject
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.addDecoration
import recyclerview.binding.bind
import decoration.FlexboxMarginDecoration

open class UserProgressSummaryFragment : BaseFragment() {

    @Inject
    override lateinit var viewModel: UserProgressSummaryView

    @Inject
    internal lateinit var progressListener: AnimationRunner

    @Inject
    internal lateinit var expressionListener: AudioPlayer

    @Inject
    internal lateinit var expressionItemFragmentFactory: ExpressionItemFragmentFactory

    @Inject
    internal lateinit var requestManager: RequestManager

    @Inject
    internal lateinit var analyticsTracker: AnalyticsTracker

    private val args: UserProgressSummaryFragmentArgs by navArgs()

    /**
     * Non-null only between onCreateView and onDestroyView; accessing it elsewhere throws a
     * NullPointerException.
     */
    val binding: FragmentUserProgressSummaryBinding
        get() = currentBinding!!
    private var currentBinding: FragmentUserProgressSummaryBinding? = null

    /**
     * Registered as a property initializer so that registration happens before the fragment is
     * created, which the Activity Result API requires.
     */
    internal val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate, before any view is bound, so the summary state is in place when the
        // layout first reads the view model.
        viewModel.showResults(args.lessonResultSummary, args.earnedStreak)
        requireActivity().setStatusBarColor()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate<FragmentUserProgressSummaryBinding>(
            inflater,
            R.layout.fragment_user_progress_summary,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.isLoading = false
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchWhenStarted(UserProgressSummaryCollector(this))

        // Moves the header content and the foreground view to the end of their parents' child
        // order, so they draw above their siblings.
        binding.header.content.bringToFront()
        binding.foregroundView.bringToFront()

        launchWhenStarted(UserProgressEffectCollector(this))

        binding.skillsList.apply {
            // Badges from viewModel.badges are laid out by a flexbox manager that stacks items in
            // a column, centred along that column's main axis.
            bind(
                viewLifecycleOwner.lifecycleScope,
                viewModel.badges,
                RecyclerAdapter(ItemAdapterState<SkillCategory>(), SkillItemBinder(0)),
                FlexboxLayoutManager(this@UserProgressSummaryFragment.context).apply {
                    flexDirection = FlexDirection.COLUMN
                    justifyContent = JustifyContent.CENTER
                }
            )

            val spaceHorizontal = resources.getDimension(R.dimen.space_standard_xx_small).toInt()
            val spaceVertical = resources.getDimension(R.dimen.space_standard_xx_small).toInt()
            // Both margins read space_standard_xx_small, so the horizontal and vertical gaps
            // between badges are equal.
            addDecoration(FlexboxMarginDecoration(spaceHorizontal, spaceVertical))
        }

        // The current value is read once as a snapshot, so expressions emitted later are not added
        // here; an empty list adds no containers and no dividers. Each expression gets its own
        // FragmentContainerView.
        val expressions = viewModel.expressions.value
        expressions.forEachIndexed { index, expression ->
            val frameLayout = FragmentContainerView(requireContext()).apply {
                // The fragment manager finds the container by ID, so each container needs a
                // distinct generated ID; fixed IDs would collide across expressions.
                id = View.generateViewId()
            }

            val fragment = expressionItemFragmentFactory.createFragment(expression)
            childFragmentManager.commit {
                // The tag embeds the expression id, so each child fragment can be found by its
                // tag; two expressions with the same id would share a tag.
                add(frameLayout.id, fragment, "EXERCISE_ITEM_FRAGMEMT_${expression.id}")
            }

            binding.expressionsContainer.addView(frameLayout)

            // Divider between consecutive expressions
            if (index < expressions.lastIndex) {
                // With three expressions, dividers are added after indices 0 and 1 only, giving
                // two dividers and none after the last.
                val view = View(requireContext())
                // getDimension returns pixels as a float, and toInt truncates it for the layout
                // height.
                val height = requireContext().resources.getDimension(R.dimen.space_standard)
                view.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height.toInt()
                )
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_extra_extra_light
                    )
                )
                binding.expressionsContainer.addView(view)
            }
        }
    }
}
