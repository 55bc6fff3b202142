package app.di.dashboard

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.di.usersettings.UserSettingKey
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Reads whether the first-time island analytics were already sent; if not, tracks the
 * event and launches the follow-up work in the view model scope.
 */
internal class FirstTimeIslandCheck(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke() {
        // first() reads the stored value once, defaulting to false when unset, rather than
        // observing later changes.
        val firstTimeIslandAnalyticsSent = viewModel.userSettingsRepository.getSetting(UserSettingKey.FIRST_TIME_ISLAND_ANALYTICS_SENT, false).first()
        if (!firstTimeIslandAnalyticsSent) {
            viewModel.analytics.insert(AnalyticsEvent.FirstTimeOnIsland)
            // Launched separately so this function returns without waiting for the setting to be
            // written.
            viewModel.viewModelScope.launch { UpdateFirstTimeIslandSettingLambda(viewModel)() }
        }
    }
}
