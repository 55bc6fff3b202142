/*
 * Shows a single-choice exercise screen. onCreateView inflates the data-bound layout and hands it
 * the exercise view model, the shared lesson view model and the audio player. onViewCreated then
 * feeds the view model's questions into the question RecyclerView and connects the audio player.
 * viewModel and sharedViewModel are lateinit and must be assigned before onCreateView reads them.
 */
package com.belriria.student.feature.dashboard.learning.exercise.single_choice

import adapter.ItemAdapterState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import audioplayer.bindAudioPlayer
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import databinding.SingleChoiceBinding
import decoration.RecyclerSpacing
import com.belriria.student.R
import app.lesson.action.LessonViewModel
import app.memory.exercise.SingleChoiceAnswersViewHolderFactory
import androidx.recyclerview.widget.RecyclerView
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.applyItemDecoration
import recyclerview.binding.bind
import singlechoice.QuestionItem
import singlechoice.SingleChoiceFragmentArgs
import singlechoice.SingleChoiceViewModel

open class SingleChoiceFragment : BaseExerciseFragment<SingleChoiceViewModel>() {

    /**
     * Navigation arguments that supply the lesson and exercise ids.
     */
    private val args by navArgs<SingleChoiceFragmentArgs>()

    final override lateinit var viewModel: SingleChoiceViewModel

    final override lateinit var sharedViewModel: LessonViewModel

    /**
     * The position is taken from the lessonId navigation argument.
     */
    final override val exercisePosition: Long get() = args.lessonId

    final override val exerciseId: Long get() = args.exerciseId

    final override val exerciseViewModel: SingleChoiceViewModel get() = viewModel
    /**
     * Non-null only from onCreateView until onDestroyView, so onViewCreated can safely use !! on
     * it.
     */
    private var currentBinding: SingleChoiceBinding? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = (DataBindingUtil.inflate<SingleChoiceBinding>(inflater, R.layout.fragment_single_choice, container, false) as SingleChoiceBinding).let { // layout resource of this fragment
        currentBinding = it
        // Ties LiveData-bound layout expressions to the view's lifecycle rather than the
        // fragment's.
        it.lifecycleOwner = viewLifecycleOwner
        it.viewModel = viewModel
        it.sharedViewModel = sharedViewModel
        it.audioPlayer.viewModel = viewModel
        it
    }.root

    final override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the RecyclerView before the binding is dropped; the !! throws
        // if onCreateView did not run.
        currentBinding!!.questionRecyclerView.adapter = null
        currentBinding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collects questions within the view lifecycle scope, so collection stops when the view is
        // destroyed.
        currentBinding!!.questionRecyclerView.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.questions,
            RecyclerAdapter(
                ItemAdapterState<QuestionItem>(),
                SingleChoiceAnswersViewHolderFactory(viewLifecycleOwner, viewModel) as (ViewGroup, Int) -> RecyclerView.ViewHolder
            )
        )
        with(currentBinding!!.questionRecyclerView) {
            applyItemDecoration(RecyclerSpacing(1, 8))
            // With no item animator, changes to question items are redrawn without animation.
            itemAnimator = null
        }
        bindAudioPlayer(currentBinding!!.audioPlayer, viewModel)
    }
}
