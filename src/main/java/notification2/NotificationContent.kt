/*
 * Lists the fields a dropdown notification supplies for display.
 */
package notification2

interface NotificationContent {
    val title: String?

    val subTitle: String

    val isUpperLabelShown: Boolean
}
