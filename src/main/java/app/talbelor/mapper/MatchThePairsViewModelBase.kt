/*
 * Defines the match-the-pairs view model contract: the current pairs and selectable options as
 * state flows, plus actions to select an answer or clear a pair by position.
 */
package app.talbelor.mapper

import app.exercise.subscriptions.ExerciseViewModel
import app.quiz.PotentialAnswer
import com.belriria.student.model.learning.exercise.MatchThePairsExercise
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.StateFlow

interface MatchThePairsViewModelBase :
    ExerciseViewModel<MatchThePairsExercise, ExerciseWithGapsSolutionEvaluation> {

    fun onPairCleared(position: Int)
    val pairs: StateFlow<List<MatchThePairsItem>>
    val selectableOptions: StateFlow<List<PotentialAnswer>>

    fun selectAnswer(answerId: Long)
}
