/*
 * Contract the image-descriptor screen reads from its view model: evaluation and expression
 * behaviour inherited, plus observable answer options, card state and title, and a progress
 * setter.
 */
package app.dashboard.imagedescriptor

import kotlinx.coroutines.flow.StateFlow
import app.exercise.AnswerItem
import app.exercise.subscriptions.ExerciseEvaluationViewModel
import com.belriria.student.model.learning.exercise.ImageDescriptorExercise
import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import feature.expression.ExpressionViewModel
import flashcard.FlashCardModel

interface ImageDescriptorView<E : ImageDescriptorExercise> : ExerciseEvaluationViewModel<E, ExerciseWithSingleChoiceEvaluation>, ExpressionViewModel {
    val options: StateFlow<List<AnswerItem>>
    val uiState: StateFlow<FlashCardModel?>
    val title: StateFlow<String>
    fun setProgress(progress: Long)
}
