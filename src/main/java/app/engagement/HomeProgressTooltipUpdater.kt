/*
 * Sets the home progress tooltip flow shown flag to true in user settings. The controller's
 * withErrorHandler wraps the update flow, and its lambda passes setRetry a retry key and an error
 * handler. That handler launches a new updater on the controller's lifecycle scope, so the write
 * repeats after a failure.
 */
package app.engagement

import androidx.lifecycle.lifecycleScope
import app.di.usersettings.UserSettingKey
import app.di.usersettings.updateUserSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

// Coroutine for updateHomeProgressTooltipFlowShownUserSetting
class HomeProgressTooltipUpdater(
    private val controller: UserEngagementControllerImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect() is what runs the update; the given scope is not used.
        controller.withErrorHandler(
            controller.userSettingsRepository.updateUserSettings(
                mapOf(UserSettingKey.HOME_PROGRESS_TOOLTIP_FLOW_SHOWN to true)
            ),
            { setRetry("updateHomeProgressTooltipFlowShownUserSetting", HomeProgressTooltipErrorHandler(controller)) }
        ).collect()
    }

    // Launches the update again after a failure
    class HomeProgressTooltipErrorHandler(
        private val controller: UserEngagementControllerImpl
    ) : suspend (Throwable) -> Unit {
        override suspend fun invoke(e: Throwable) {
            controller.lifecycleScope.launch(block = HomeProgressTooltipUpdater(controller))
        }
    }
}
