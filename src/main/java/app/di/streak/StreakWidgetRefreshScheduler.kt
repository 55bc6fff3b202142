package app.di.streak

interface StreakWidgetRefreshScheduler {
    /**
     * Enqueues at most one widget refresh per rollover day, and only while a widget is pinned.
     */
    suspend fun refreshIfFirstOpenToday()

    /**
     * Pushes the inactive state to all active widget instances, clears persisted widget state,
     * and cancels the refresh worker.
     */
    fun cancel()
}
