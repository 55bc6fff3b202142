/*
 * Reports a button action string that wasn't recognised, quoting that action and the notification
 * id in the message.
 */
package com.belriria.student.network.error

data class UnknownNotificationButtonActionError(
    private val action: String,
    private val notificationId: Long
) : java.lang.Exception() {

    override val message: String = "Unknown notification button action $action for notification with id: $notificationId"
}
