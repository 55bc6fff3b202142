/*
 * Commands a view model emits for the join fragment to perform.
 */
package classroom.join

sealed class ClassroomJoinAction {
    data object Close : ClassroomJoinAction()
    data object HideKeyboard: ClassroomJoinAction()
    data class NavigateToWebView(val url: String) : ClassroomJoinAction()
}
