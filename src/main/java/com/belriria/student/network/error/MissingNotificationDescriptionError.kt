/*
 * Reports a notification with no description, quoting its id and type integer in the message.
 */
package com.belriria.student.network.error

data class MissingNotificationDescriptionError(
    private val notificationType: Int,
    private val notificationId: Long
) : Exception() {

    override val message: String = "Missing notification description for notification $notificationId with type $notificationType"
}
