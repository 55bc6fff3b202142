package analytics

import com.belriria.student.model.user.User
import com.belriria.student.model.user.createDefaultUser
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import app.di.usersettings.UserSettingKey
import app.user.UserEntity

private suspend fun AnalyticsImpl.collectConsentUserSettings() {
    // Emits after all three flows have emitted, then on each change; collectLatest cancels an
    // unfinished block when a newer pair arrives.
    combine(
        userDao.getUserFlow(100L),
        userSettingsRepository.getSetting(UserSettingKey.ANALYTICAL_CONSENT_ACCEPTED, false),
        userSettingsRepository.getSetting(UserSettingKey.MARKETING_CONSENT_ACCEPTED, false)
    ) { user: UserEntity?, analytical: Boolean, marketing: Boolean ->

        if (user != null && user.id != User.createDefaultUser().id) {
            // Stored choices count only for a real, non-default user; unset settings read as
            // false.
            analytical to marketing
        } else {
            // when there is no user or only the default user,
            // default behavior is consent to analytics and marketing.
            true to true
        }
    }.collectLatest { (analyticalConsent, marketingConsent) ->
        updateConsent(analyticalConsent, marketingConsent)
        // the consent is set before tracking is started.
        marketingConsent.let { marketing ->
            if (marketing) {
                startTracking()
            } else {
                stopTracking()
            }
        }
    }
}
