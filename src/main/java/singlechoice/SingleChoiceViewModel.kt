/*
 * Contract for the single-choice exercise screen: it exposes the question cards as a state flow
 * and takes each answer choice as a question id plus an answer id.
 */
package singlechoice

import flow.StateFlow2
import app.exercise.subscriptions.ExerciseEvaluationViewModel
import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceExercise

interface SingleChoiceViewModel : ExerciseEvaluationViewModel<SingleChoiceExercise, ExerciseWithSingleChoiceEvaluation> {

    fun submitAnswer(questionId: Long, answerId: Long)

    val questions: StateFlow2<List<QuestionItem>>
}
