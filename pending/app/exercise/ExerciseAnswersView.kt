package app.exercise

import Jd.w0_2
import app.exercise.subscriptions.ExerciseViewModel
import app.lesson.DalsaLixLessonViewModelBase

interface ExerciseAnswersView : ExerciseViewModel, DalsaLixLessonViewModelBase {

    fun selectAnswer(answerId: Long)

    val answers: w0_2<List<AnswerItem>>
}
