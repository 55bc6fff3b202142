package app.di.dashboard

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Watches the user and, whenever the payment carries charged alert info, handles the alert,
 * tracks it and updates the app settings.
 */
internal class ChargedAlertCheck(private val viewModel: LearnViewModelImpl) {
    /**
     * Only users whose payment carries charged alert info get through; collectLatest cancels this
     * block if a newer matching user arrives while it is suspended.
     */
    suspend operator fun invoke() {
        viewModel.user
            .filter {
                it != null && it.subscriptionState?.payment?.chargedAlertInfo != null
            }.collectLatest { user ->
                viewModel.viewModelScope.launch { UpdateChargeAlertSettingsLambda(viewModel)() }
                // The settings lambda runs in its own coroutine, so tracking does not wait for it.
                viewModel.analyticsManager.track(AnalyticsEvent.ChargedAlertShown)
                viewModel.appSettingsRepository.updateSettings(SettingsUpdateLambda(1))
            }
    }
}
