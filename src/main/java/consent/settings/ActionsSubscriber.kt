/*
 * Relays the consent settings view model's actions to its fragment, closing the bottom sheet when
 * a Close action arrives.
 */
package consent.settings

import com.belriria.student.feature.dashboard.settings.consent_settings.ConsentModeSettingsFragment
import kotlinx.coroutines.flow.collect

class ActionsSubscriber(
    private val fragment: ConsentModeSettingsFragment,
) {
    /**
     * Must run inside a coroutine, since it suspends for as long as it collects the actions.
     */
    suspend fun subscribe() {
        val viewModel = fragment.viewModel
        viewModel.actions.collect {
            when (it) {
                ConsentModeAction.Close -> fragment.closeBottomSheet()
            }
        }
    }
}
