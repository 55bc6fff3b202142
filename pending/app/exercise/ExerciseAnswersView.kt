package app.exercise

import kotlinx.coroutines.flow.StateFlow
import app.exercise.subscriptions.ExerciseViewModel
import app.lesson.DalsaLixLessonViewModelBase

interface ExerciseAnswersView : ExerciseViewModel, DalsaLixLessonViewModelBase {

    fun selectAnswer(answerId: Long)

    val answers: StateFlow<List<AnswerItem>>
}
