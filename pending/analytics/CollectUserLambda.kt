package analytics

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

private suspend fun AnalyticsImpl.collectUser() {
    userDao.observeUser(userId = 100L)
        .filterNotNull()
        .collectLatest { user ->
            setAnalyticsEnabled(!user.isDktMember)

            if (isAnalyticsEnabled) {
                enableFirebaseAnalytics()
                configureAnalyticsUser(user)
            } else {
                disableFirebaseAnalytics()
                stopTracking()
            }
        }
}
