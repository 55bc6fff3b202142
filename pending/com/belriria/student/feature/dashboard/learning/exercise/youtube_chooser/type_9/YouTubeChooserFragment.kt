package com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.exercise.ExerciseAnswersView
import app.exercise.YouTubeChooserFragmentArgs
import app.exercise.subscriptions.ExerciseViewModel
import app.exercise.subscriptions.YouTubePlayerBinder
import app.lesson.action.LessonViewModel
import app.ui.binding.YouTubeChooserBinding
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import fragmentlaunch.launchWhenStarted
import qb.GridSpacingDecoration
import adapter.ItemAdapterState
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.addDecoration
import recyclerview.binding.bind

open class YouTubeChooserFragment : BaseExerciseFragment() {

    final override lateinit var viewModel: ExerciseAnswersView
    final override lateinit var sharedViewModel: LessonViewModel

    private var currentBinding: YouTubeChooserBinding? = null
    val binding: YouTubeChooserBinding get() = currentBinding!!

    private val args by navArgs<YouTubeChooserFragmentArgs>()
    lateinit var navigator: YouTubePlayerBinder

    final override fun getExerciseId() = args.exerciseId
    final override fun getExercisePosition() = args.exercisePosition
    final override fun getExerciseViewModel(): ExerciseViewModel = viewModel

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = YouTubeChooserBinding.inflate(inflater, container, false)
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        currentBinding!!.viewModel = viewModel
        currentBinding!!.sharedViewModel = sharedViewModel
        currentBinding!!.youtube.setViewModel(viewModel)
        return currentBinding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding.youtube.playerView.release()
        binding.answersRecyclerView.adapter = null
        currentBinding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            viewModel.restoreAnswers()
        }
        binding.answersRecyclerView.bind(
            listCoroutineContext = viewLifecycleOwner.lifecycleScope,
            stateFlow = viewModel.getAnswers(),
            adapter = RecyclerAdapter(ItemAdapterState(), { viewModel.onAnswerClicked(it) }),
            layoutManager = GridLayoutManager(context, 2),
        )
        binding.answersRecyclerView.addDecoration(GridSpacingDecoration(2))
        launchWhenStarted { viewModel.subscribeToVideo() }
    }

}
