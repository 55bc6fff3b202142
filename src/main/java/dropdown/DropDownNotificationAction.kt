/*
 * Lists the two commands that reveal or dismiss the dropdown banner.
 */
package dropdown

sealed class DropDownNotificationAction {
    data object ShowDropDownNotification : DropDownNotificationAction()
    data object HideDropDownNotification : DropDownNotificationAction()
}
