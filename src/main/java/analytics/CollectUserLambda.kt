/*
 * Follows the stored user with id 100, ignoring null emissions, and switches Firebase analytics on
 * or off from that user's isDktMember flag.
 */
package analytics

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

private suspend fun AnalyticsImpl.collectUser() {
    userDao.getUserFlow(100L)
        .filterNotNull()
        .collectLatest { user ->
            isAnalyticsEnabled = !user.isDktMember

            // A user with isDktMember true disables analytics and also stops tracking.
            if (isAnalyticsEnabled) {
                enableFirebaseAnalytics()
                setUserProperties(user)
            } else {
                disableFirebaseAnalytics()
                stopTracking()
            }
        }
}
