/*
 * Runs a word-puzzle exercise screen on a ZalroVoContract view model. Two flexbox lists are bound
 * to its flows: tapping a choice sends the item id to selectWord, and tapping a slot in the
 * solving field sends its position to setSelectedIndex. When evaluation reports a Result.Success,
 * the solving field animates out and the word placeholder animates in. The view binding lives only
 * between onCreateView and onDestroyView. The view models and animationRunner must be set before
 * the view is created or animated.
 */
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
import app.model.Result
import kotlinx.coroutines.flow.filter
import decoration.FlexboxMarginDecoration
import adapter.ItemAdapterState
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.MVVMViewHolder
import app.exercise.AnswerItem
import com.belriria.student.R
import recyclerview.binding.addDecoration
import recyclerview.binding.bind
import zalrovo.ZalroVoContract
import zalrovo.ZalroVoFragmentArgs
import zalrovo.createFlexboxLayoutManager

class ZalroVoFragment : BaseExerciseFragment<ZalroVoContract>() {
    /**
     * Read in onCreateView and onViewCreated, so it has to be assigned before the view is created.
     */
    override lateinit var viewModel: ZalroVoContract

    private val args by navArgs<ZalroVoFragmentArgs>()

    override val exerciseId get() = args.exerciseId
    override val exercisePosition get() = args.lessonId

    override lateinit var sharedViewModel: LessonViewModel

    override val exerciseViewModel get() = viewModel

    @Inject
    lateinit var requestManager: com.bumptech.glide.RequestManager

    private var currentBinding: ZalroVoBinding? = null

    /**
     * Throws NullPointerException outside the onCreateView to onDestroyView window, where
     * currentBinding is null.
     */
    val binding: ZalroVoBinding get() = currentBinding!!

    /**
     * Used only in animateSolution; if it is unset when a successful evaluation arrives, that call
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var animationRunner: ViewAnimator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = ZalroVoBinding.inflate(inflater, container, false)
        // Using the view lifecycle rather than the fragment's ties binding updates to the view,
        // which can be destroyed while the fragment lives on.
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        currentBinding!!.viewModel = viewModel
        currentBinding!!.sharedViewModel = sharedViewModel
        return currentBinding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The solving-field adapter is detached while the binding is still reachable; after the
        // next line the binding getter would throw.
        currentBinding!!.solvingFieldAnswers.adapter = null
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Choice taps pass the tapped item's id to selectWord; the cast assumes every item in this
        // list is an AnswerItem.
        binding.answers.bind(
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            items = viewModel.observeChoices(),
            adapter = RecyclerAdapter(ItemAdapterState<AnswerItem>(), { parent, _ -> MVVMViewHolder<AnswerItem>(parent, R.layout.answer_item, null) { item, _ -> viewModel.selectWord((item as AnswerItem).id) } }),
            layoutManager = createFlexboxLayoutManager(binding.answers.context)
        )
        binding.answers.addDecoration(FlexboxMarginDecoration(0, 8))
        // Unlike the choices, slot taps pass the position index, so setSelectedIndex works on
        // where the slot sits, not on its id.
        binding.solvingFieldAnswers.bind(
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            items = viewModel.observeOptions(),
            adapter = RecyclerAdapter(ItemAdapterState<AnswerItem>(), { parent, _ -> MVVMViewHolder<AnswerItem>(parent, R.layout.answer_item, null) { _, index -> viewModel.setSelectedIndex(index as Int) } }),
            layoutManager = createFlexboxLayoutManager(binding.solvingFieldAnswers.context)
        )
        binding.solvingFieldAnswers.addDecoration(FlexboxMarginDecoration(0, 2))

        binding.placeholderForWord.word.setPadding(8.dp, 0, 8.dp, 0)
        binding.placeholderForWord.word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        // Non-success results are filtered out, so only a successful evaluation swaps the solving
        // field for the placeholder.
        launchWhenStarted { viewModel.observeEvaluation().filter { it is Result.Success }.collect { animateSolution() } }
        launchWhenStarted { zalrovo.ImageUriSubscription(this@ZalroVoFragment).collectImageUris() }

    }

    // Animates the solving field away, hides it, then animates the placeholder in.
    private fun animateSolution() {
        // INVISIBLE rather than GONE keeps the solving field's space in the layout. The
        // placeholder is made visible when its own animation starts, not before.
        animationRunner.animateViewOut(
            binding.solvingFieldAnswers,
            CallbackAnimationListener(onAnimationEnd = {
                binding.solvingFieldAnswers.visibility = View.INVISIBLE
                animationRunner.animateViewIn(
                    binding.placeholderForWord.root,
                    CallbackAnimationListener(onAnimationStart = {
                        binding.placeholderForWord.root.visibility = View.VISIBLE
                    })
                )
            })
        )
    }

}
