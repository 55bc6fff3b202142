/*
 * Shows an odd-one-out exercise. It inflates a data-bound layout wired to this exercise's view
 * model and to the lesson-wide shared view model, then fills a RecyclerView from the view model's
 * answers and sends each tapped answer's id back to the view model. Navigation arguments supply
 * the exercise id and position through getters. The binding exists only from onCreateView to
 * onDestroyView, and onViewCreated relies on it already being set.
 */
package com.belriria.student.feature.dashboard.learning.exercise.odd_one_out

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import binding.OddOneOutBinding
import app.exercise.AnswerItem
import decoration.RecyclerSpacing
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import adapter.ItemAdapterState
import app.lesson.action.LessonViewModel
import oddoneout.OddOneOutFragmentArgs
import oddoneout.OddOneOutViewModel
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.addDecoration
import recyclerview.binding.bindItems

class OddOneOutFragment: BaseExerciseFragment<OddOneOutViewModel>() {

    /**
     * Must be assigned before onCreateView reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: OddOneOutViewModel

    /**
     * navArgs reads the fragment arguments only when value is first accessed, so the getters below
     * need the arguments to be present by then.
     */
    private val argsDelegate: NavArgsLazy<OddOneOutFragmentArgs> = navArgs()
    override val exerciseId: Long get() {
        return argsDelegate.value.exerciseId
    }
    override val exercisePosition: Long get() {
        return argsDelegate.value.exercisePosition
    }

    /**
     * Same rule as viewModel: onCreateView hands it to the binding, so it must be set first.
     */
    override lateinit var sharedViewModel: LessonViewModel
    override val exerciseViewModel: OddOneOutViewModel get() = viewModel

    private var currentBinding: OddOneOutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_odd_one_out ,container, false)
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        currentBinding!!.viewModel = viewModel
        currentBinding!!.sharedViewModel = sharedViewModel
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs while currentBinding is still non-null. Detaching the adapter lets the
        // RecyclerView drop its view holders before the binding reference is released.
        currentBinding!!.answersRecyclerView.adapter = null
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each holder's click callback casts the clicked item to AnswerItem and forwards only its
        // id. The list is driven by viewModel.answers in the view's lifecycle scope.
        bindItems(currentBinding!!.answersRecyclerView, viewLifecycleOwner.lifecycleScope,
            viewModel.answers, RecyclerAdapter(ItemAdapterState(), { parent, _ -> MVVMViewHolder<AnswerItem>(parent, R.layout.answer_item, null) { item, _ -> viewModel.onAnswerSelected((item as AnswerItem).id) } }))

        currentBinding!!.answersRecyclerView.addDecoration(RecyclerSpacing(1, 8))
    }
}
