/*
 * One view model contract for the gap exercise screen. It joins three interfaces that are fixed to
 * BaseDalsaLixExercise and ExerciseWithGapsSolutionEvaluation. It exposes the solving text, the
 * answer options and the feedback as StateFlows, and it takes each answer the user picks through
 * onAnswerSelected.
 */
package app.dalsalix

import app.exercise.AnswerItem
import app.exercise.subscriptions.ExerciseEvaluationViewModel
import app.exercise.subscriptions.ExerciseViewModel
import com.belriria.student.model.learning.exercise.BaseDalsaLixExercise
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.StateFlow
import youtube.player.DalsaLixLessonViewModelBase

interface DalsaLixViewModel : ExerciseViewModel<BaseDalsaLixExercise, ExerciseWithGapsSolutionEvaluation>,
    DalsaLixLessonViewModelBase,
    ExerciseEvaluationViewModel<BaseDalsaLixExercise, ExerciseWithGapsSolutionEvaluation> {

    val solvingText: StateFlow<CharSequence?>

    val answerOptions: StateFlow<List<AnswerItem>>

    fun onAnswerSelected(answer: AnswerItem)
    val feedbackText: StateFlow<String>
}
