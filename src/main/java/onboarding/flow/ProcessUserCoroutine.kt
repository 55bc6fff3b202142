/*
 * Waits on the flag that InitRexUserCoroutine sets, then either records a MissingAuthToken event
 * and stops loading or starts the user-data fetch.
 */
package onboarding.flow

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.onboarding.FetchUserDataLambda
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

internal class ProcessUserCoroutine(val viewModel: OnboardingViewModelImpl) {
    // Each time loading completes, fetch user data if an auth token is stored.
    suspend operator fun invoke() = viewModel.isInitRexUserCompleted.mapNotNull { if (it) it else null }
            .collect { _ ->
                if (viewModel.appSettingsRepository.getAuthToken().first().isNullOrBlank()) {
                    viewModel.analytics.insert(AnalyticsEvent.MissingAuthToken)
                    viewModel._isLoading.value = false
                } else {
                    // Launched in viewModelScope so that the collector does not wait for the fetch
                    // to finish.
                    viewModel.viewModelScope.launch { FetchUserDataLambda(viewModel)(this) }
                }
            }
}
