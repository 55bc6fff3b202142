package app.flow3

import app.lesson.action.LessonAction
import app.lesson.action.LessonViewModel

/**
 * The lesson toolbar's item (DrariRiaHandler): opens the lesson menu (DrariRiaFragment), whose "report an error" sends
 * the user-support e-mail about the current lesson.
 */
fun LessonViewModel.onFeedbackSelected() {
    actions.send(LessonAction.NavigateToDrariRia)
}
