/*
 * Calls observeSettings with the like-tooltip-shown key set to true and collects the result to run
 * it. Errors go through catchErrors to setRetry with a handler that relaunches this subscription
 * in the view model scope.
 */
package flashcard

import app.di.usersettings.UserSettingKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class UpdateLikeTooltipShown(
    private val viewModel: FlashCardViewModelImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flowResult = with(viewModel) {
            userSettingsRepository.observeSettings(
                mapOf(Pair(UserSettingKey.FLASHCARD_LIKE_TOOLTIP_SHOWN, true))
            ).catchErrors { setRetry(retryId, UpdateLikeTooltipShownErrorHandler(viewModel)) }
        }
        flowResult.collect()
    }
}
