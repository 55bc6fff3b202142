/*
 * One-shot debug commands sent through the view model's action channel; none of them carries data.
 */
package app.debug.home

sealed class DebugHomeAction {
    data object OpenLessonWithOldDate : DebugHomeAction()
    data object OpenInvalidLesson : DebugHomeAction()
    data object OpenProWelcome : DebugHomeAction()
    data object OpenShop : DebugHomeAction()
}
