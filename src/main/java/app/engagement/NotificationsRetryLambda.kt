package app.engagement

// Lambda for retry handler in getNotifications
class NotificationsRetryLambda(
    private val controller: UserEngagementControllerImpl
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        // Starts the notifications collection over after a failure.
        controller.collectNotifications()
    }
}
