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
import app.languagechooser.CallbackDispatcher
import classroom.ClassroomClassListViewModel
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import app.exercise.subscriptions.ExerciseViewModel
import adapter.ItemAdapterState
import app.lesson.action.LessonViewModel
import oddoneout.OddOneOutFragmentArgs
import oddoneout.OddOneOutViewModel
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.RecyclerBinder

class OddOneOutFragment: BaseExerciseFragment() {

    override lateinit var viewModel: OddOneOutViewModel

    private val argsDelegate: NavArgsLazy<OddOneOutFragmentArgs> = navArgs()
    override fun getExerciseId(): Long {
        return argsDelegate.value.exerciseId
    }
    override fun getExercisePosition(): Long {
        return argsDelegate.value.exercisePosition
    }

    override lateinit var sharedViewModel: LessonViewModel
    override fun getExerciseViewModel(): ExerciseViewModel = viewModel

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
        currentBinding!!.answersRecyclerView.adapter = null
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecyclerBinder.bindItems(currentBinding!!.answersRecyclerView, viewLifecycleOwner.lifecycleScope,
            viewModel.getAnswers(), RecyclerAdapter(ItemAdapterState(), CallbackDispatcher(viewModel, 5)))

        RecyclerBinder.configure(currentBinding!!.answersRecyclerView, ClassroomClassListViewModel(1, 8))
    }
}
