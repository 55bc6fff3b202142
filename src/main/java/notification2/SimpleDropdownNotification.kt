/*
 * Holds a dropdown notification with an optional title and a required subtitle. The upper-label
 * flag stays false because nothing here sets it.
 */
package notification2

data class SimpleDropdownNotification(
    private val notificationTitle: String?,
    private val notificationSubTitle: String
) : NotificationContent {
    private var showUpperLabel: Boolean = false

    override val title: String? = notificationTitle
    override val subTitle: String = notificationSubTitle
    override val isUpperLabelShown: Boolean
        get() = showUpperLabel
}
