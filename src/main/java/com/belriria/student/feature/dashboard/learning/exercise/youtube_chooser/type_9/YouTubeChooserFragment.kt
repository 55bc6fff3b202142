/*
 * Shows a YouTube-backed answer-choice exercise. The view model drives both the embedded player
 * view and a two-column answer grid, where tapping an answer sends its id to selectAnswer. The
 * video subscription starts through launchWhenStarted once the view exists, and onDestroyView
 * releases the player and drops the binding. The class is open, but its lifecycle overrides are
 * final, so subclasses cannot change this setup.
 */
package com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.exercise.AnswerItem
import app.exercise.ExerciseAnswersView
import app.exercise.subscribeToVideo
import app.exercise.YouTubeChooserFragmentArgs
import app.exercise.subscriptions.YouTubePlayerBinder
import app.lesson.action.LessonViewModel
import app.ui.binding.YouTubeChooserBinding
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import fragmentlaunch.launchWhenStarted
import app.dispatch.dp
import com.belriria.student.R
import decoration.GridSpacingItemDecoration
import recyclerview.binding.MVVMViewHolder
import adapter.ItemAdapterState
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.addDecoration
import recyclerview.binding.bind

open class YouTubeChooserFragment : BaseExerciseFragment<ExerciseAnswersView>() {

    final override lateinit var viewModel: ExerciseAnswersView
    final override lateinit var sharedViewModel: LessonViewModel

    private var currentBinding: YouTubeChooserBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding: YouTubeChooserBinding get() = currentBinding!!

    private val args by navArgs<YouTubeChooserFragmentArgs>()
    lateinit var navigator: YouTubePlayerBinder

    final override val exerciseId get() = args.exerciseId
    final override val exercisePosition get() = args.lessonId
    final override val exerciseViewModel get() = viewModel

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = YouTubeChooserBinding.inflate(inflater, container, false)
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        currentBinding!!.viewModel = viewModel
        currentBinding!!.sharedViewModel = sharedViewModel
        // The embedded YouTube view gets the same view model as the layout binding.
        currentBinding!!.youtube.setViewModel(viewModel)
        return currentBinding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The player is released and the adapter detached before currentBinding is cleared, since
        // binding throws once it is null.
        binding.youtube.playerView.release()
        binding.answersRecyclerView.adapter = null
        currentBinding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Answers come from viewModel.answers; the cast assumes each item is an AnswerItem.
        binding.answersRecyclerView.bind(
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            items = viewModel.answers,
            adapter = RecyclerAdapter(ItemAdapterState<AnswerItem>(), { parent, _ -> MVVMViewHolder<AnswerItem>(parent, R.layout.answer_item, null) { item, _ -> viewModel.selectAnswer((item as AnswerItem).id) } }),
            layoutManager = GridLayoutManager(context, 2),
        )
        // The span count of 2 here matches the GridLayoutManager's two columns.
        binding.answersRecyclerView.addDecoration(GridSpacingItemDecoration(2, 8.dp))
        launchWhenStarted { subscribeToVideo() }
    }

}
