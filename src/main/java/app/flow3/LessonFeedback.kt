package app.flow3

import app.base.UiEvent
import app.lesson.action.LessonViewModel

/** The lesson toolbar's feedback item: opens the user-support e-mail about the current lesson (BaseActivity sends it). */
fun LessonViewModel.onFeedbackSelected() {
    baseActions.send(UiEvent.OpenUserSupportEmail(lessonId = observeLessonState().value?.id))
}
