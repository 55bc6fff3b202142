package app.dashboard.imagedescriptor

import Jd.w0_2
import app.exercise.AnswerItem
import app.exercise.subscriptions.ExerciseEvaluationViewModel
import com.belriria.student.model.learning.exercise.ImageDescriptorExercise
import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import feature.expression.ExpressionViewModel
import flashcard.FlashCardModel

interface ImageDescriptorView<E : ImageDescriptorExercise> : ExerciseEvaluationViewModel<E, ExerciseWithSingleChoiceEvaluation>, ExpressionViewModel {
    val options: w0_2<List<AnswerItem>>
    val uiState: w0_2<FlashCardModel>
    val title: w0_2<String>
    fun setProgress(progress: Long)
}
