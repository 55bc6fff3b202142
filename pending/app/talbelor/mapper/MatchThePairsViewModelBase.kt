package app.talbelor.mapper

import app.exercise.subscriptions.ExerciseViewModel
import app.quiz.PotentialAnswer
import com.belriria.student.model.learning.exercise.MatchThePairsExercise
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.StateFlow

interface MatchThePairsViewModelBase :
    ExerciseViewModel<MatchThePairsExercise, ExerciseWithGapsSolutionEvaluation> {

    fun setProgress(progress: Int)
    val items: StateFlow<List<MatchThePairsItem>>
    val answers: StateFlow<List<PotentialAnswer>>

    fun selectItem(itemId: Long)
}
