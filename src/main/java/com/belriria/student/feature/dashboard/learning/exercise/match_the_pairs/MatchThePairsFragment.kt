/*
 * Shows a match-the-pairs exercise by rebuilding its rows from the view model's pairs flow on
 * every emission, while the view model's other observers are hooked up through subscribeObservers.
 * The binding exists only between onCreateView and onDestroyView. When it is inflated, the data
 * binding receives both view models, so viewModel and sharedViewModel must be set before the view
 * is created, or reading a lateinit property throws.
 */
package com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.lesson.action.LessonViewModel
import app.talbelor.mapper.MatchThePairsFragmentArgs
import app.talbelor.mapper.MatchThePairsItem
import app.talbelor.mapper.MatchThePairsViewModelBase
import app.talbelor.mapper.subscribeObservers
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import databinding.FragmentMatchThePairsBinding
import fragmentlaunch.launchWhenStarted

/**
 * Match the pairs: one row per fix item with the answer paired to it (a click on a row clears its pair and
 * highlights it), and the answers left to pair below (a click pairs the answer with the highlighted row).
 */
class MatchThePairsFragment : BaseExerciseFragment<MatchThePairsViewModelBase>() {

    private val args by navArgs<MatchThePairsFragmentArgs>()
    override val exerciseId: Long
        get() = args.exerciseId
    /**
     * The position reported for this exercise is the lessonId of the navigation arguments.
     */
    override val exercisePosition: Long
        get() = args.lessonId

    override lateinit var viewModel: MatchThePairsViewModelBase
    override lateinit var sharedViewModel: LessonViewModel
    override val exerciseViewModel: MatchThePairsViewModelBase get() = viewModel

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    val binding: FragmentMatchThePairsBinding
        get() = currentBinding!!
    private var currentBinding: FragmentMatchThePairsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = FragmentMatchThePairsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@MatchThePairsFragment.viewModel
            sharedViewModel = this@MatchThePairsFragment.sharedViewModel
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the fragment from holding the destroyed view hierarchy
        // after the view is gone.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted { viewModel.pairs.collect { showPairs(it) } }
        launchWhenStarted { subscribeObservers(this@MatchThePairsFragment) }
    }

    private fun showPairs(pairs: List<MatchThePairsItem>) {
        // Each emission replaces every row, so the position captured by each row's click listener
        // always matches the list that was just shown.
        binding.items.removeAllViews()
        pairs.forEachIndexed { position, pair ->
            binding.items.addView(LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                // Both text views get width 0 with weight 1, so the fixed text and its paired
                // answer split the row's width evenly.
                addView(TextView(context).apply { text = pair.fixItemText },
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(TextView(context).apply {
                    text = pair.pairedItemText
                    // The state holds resource ids; ContextCompat.getColor resolves the text
                    // colour against the row's context.
                    setBackgroundResource(pair.state.background)
                    setTextColor(ContextCompat.getColor(context, pair.state.textColor))
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                // The listener sits on the whole row and plain text views don't consume clicks, so
                // a tap on either text clears the pair at this row's index.
                setOnClickListener { viewModel.onPairCleared(position) }
            })
        }
    }
}
