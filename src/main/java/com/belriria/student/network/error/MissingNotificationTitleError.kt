/*
 * Reports a notification with no title, quoting its id and type integer in the message.
 */
package com.belriria.student.network.error

data class MissingNotificationTitleError(
    private val notificationType: Int,
    private val notificationId: Long
) : Exception() {

    override val message: String = "Missing notification title for notification $notificationId with type $notificationType"
}
