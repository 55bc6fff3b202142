/*
 * Passes PROFILE_SETTINGS_TOOLTIP_SHOWN set to true to the settings repository and collects the
 * returned flow to its end. On failure, it hands setRetry the key "updateTooltipFlowShown" and
 * TooltipErrorHandler, which starts a fresh run.
 */
package profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.di.usersettings.UserSettingKey

class UpdateTooltipFlowShown(
    private val viewModel: ProfileViewModelImpl
) {

    suspend fun run() {
        with(viewModel) {
            // Nothing happens until the flow is collected, so the bare collect() below is what
            // triggers the call.
            userSettingsRepository.observeSettings(
                mapOf(UserSettingKey.PROFILE_SETTINGS_TOOLTIP_SHOWN to true)
            )
                .catchErrors { setRetry("updateTooltipFlowShown", TooltipErrorHandler(viewModel)::invoke) }
                .collect()
        }
    }

    class TooltipErrorHandler(val viewModel: ProfileViewModelImpl){
        // Retries storing the setting in the view model's scope
        suspend operator fun invoke(throwable: Throwable){
            viewModel.viewModelScope.launch { UpdateTooltipFlowShown(viewModel).run() }
        }
    }
}
