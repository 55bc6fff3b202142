/*
 * Contract for a single-choice exercise view model that also extends the lesson player base;
 * callers pick an answer by id and observe the resulting answer items as state.
 */
package app.exercise

import kotlinx.coroutines.flow.StateFlow
import app.exercise.subscriptions.ExerciseViewModel
import youtube.player.DalsaLixLessonViewModelBase
import com.belriria.student.model.learning.exercise.YouTubeChooserExercise
import exercise.mapping.ExerciseWithSingleChoiceEvaluation

interface ExerciseAnswersView : ExerciseViewModel<YouTubeChooserExercise, ExerciseWithSingleChoiceEvaluation>, DalsaLixLessonViewModelBase {

    fun selectAnswer(answerId: Long)

    val answers: StateFlow<List<AnswerItem>>
}
