/*
 * Reports a notification type integer that wasn't recognised, quoting that type and the
 * notification id in the message.
 */
package com.belriria.student.network.error

data class UnknownNotificationTypeError(
    private val type: Int,
    private val notificationId: Long
) : Exception() {

    override val message: String = "Unknown notification type $type for notification with id: $notificationId"
}
