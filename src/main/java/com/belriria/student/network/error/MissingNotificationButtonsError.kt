/*
 * Reports a notification with no buttons. For example, id 7 with type 2 yields a message naming
 * both.
 */
package com.belriria.student.network.error

data class MissingNotificationButtonsError(
    private val notificationType: Int,
    private val notificationId: Long
) : Exception() {

    override val message: String = "Missing notification buttons for notification $notificationId with type $notificationType"
}
