package consent.settings

import app.navigation.FragmentNavigation
import com.belriria.student.feature.dashboard.settings.consent_settings.ConsentModeSettingsFragment
import kotlinx.coroutines.flow.collect

class ActionsSubscriber(
    private val fragment: ConsentModeSettingsFragment,
) {
    suspend fun subscribe() {
        val viewModel = fragment.getViewModel()
        viewModel.actionEvents.collect {
            when (it) {
                ConsentModeAction.Close -> FragmentNavigation.of(fragment).close()
            }
        }
    }
}
