package com.belriria.student.feature.dashboard.learning.exercise.word_puzzle

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import animation.CallbackAnimationListener
import animation.ViewAnimator
import app.dispatch.dp
import app.exercise.subscriptions.ExerciseViewModel
import app.lesson.action.LessonViewModel
import app.ui.binding.ZalroVoBinding
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import qb.SpacingDecoration
import adapter.ItemAdapterState
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.addDecoration
import recyclerview.binding.bind
import zalrovo.ZalroVoContract
import zalrovo.ZalroVoFragmentArgs
import zalrovo.createFlexboxLayoutManager

class ZalroVoFragment : BaseExerciseFragment() {
    override lateinit var viewModel: ZalroVoContract

    private val args by navArgs<ZalroVoFragmentArgs>()

    override fun getExerciseId() = args.exerciseId
    override fun getExercisePosition() = args.exercisePosition

    override lateinit var sharedViewModel: LessonViewModel

    override fun getExerciseViewModel(): ExerciseViewModel = viewModel

    @Inject
    lateinit var requestManager: com.bumptech.glide.RequestManager

    private var currentBinding: ZalroVoBinding? = null

    val binding: ZalroVoBinding get() = currentBinding!!

    lateinit var animationRunner: ViewAnimator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = ZalroVoBinding.inflate(inflater, container, false)
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        currentBinding!!.viewModel = viewModel
        currentBinding!!.sharedViewModel = sharedViewModel
        return currentBinding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding!!.solvingFieldAnswers.adapter = null
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.answers.bind(
            listCoroutineContext = viewLifecycleOwner.lifecycleScope,
            stateFlow = viewModel.observeChoices(),
            adapter = RecyclerAdapter(ItemAdapterState(), viewModel::onChoiceClicked),
            layoutManager = createFlexboxLayoutManager(binding.answers.context)
        )
        binding.answers.addDecoration(SpacingDecoration(0, 8))
        binding.solvingFieldAnswers.bind(
            listCoroutineContext = viewLifecycleOwner.lifecycleScope,
            stateFlow = viewModel.observeOptions(),
            adapter = RecyclerAdapter(ItemAdapterState(), viewModel::onOptionClicked),
            layoutManager = createFlexboxLayoutManager(binding.solvingFieldAnswers.context)
        )
        binding.solvingFieldAnswers.addDecoration(SpacingDecoration(0, 2))

        binding.placeholderForWord.word.setPadding(8.dp, 0, 8.dp, 0)
        binding.placeholderForWord.word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        launchWhenStarted { viewModel.handleChoiceEvents() }
        launchWhenStarted { viewModel.handleOptionEvents() }
        launchWhenStarted { viewModel.solutionShown.collect { animateSolution() } }

    }

    // Animates the solving field away, hides it, then animates the placeholder in.
    private fun animateSolution() {
        animationRunner.animateOut(
            binding.solvingFieldAnswers,
            CallbackAnimationListener(onEnd = {
                binding.solvingFieldAnswers.visibility = View.INVISIBLE
                animationRunner.animateIn(
                    binding.placeholderForWord.root,
                    CallbackAnimationListener(onStart = {
                        binding.placeholderForWord.root.visibility = View.VISIBLE
                    })
                )
            })
        )
    }

}
