/*
 * Marks the validation sheet mini grammar tooltip as shown by passing true for that user setting
 * to observeSettings and collecting the flow inside the view model's catchErrors. If that fails,
 * the registered retry runs the nested error coroutine. The nested coroutine launches a fresh
 * instance of the outer coroutine in viewModelScope, so each failure triggers another attempt.
 */
package app.actions

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.di.usersettings.UserSettingKey
import kotlinx.coroutines.flow.collect

class UpdateMiniGrammarTooltipSettingCoroutine(
    val viewModel: LessonItemContainerViewModelImpl
) : suspend (CoroutineScope) -> Unit {

    /** Retries the setting update in the view model's scope after a failure. */
    class UpdateMiniGrammarTooltipErrorCoroutine(
        val viewModel: LessonItemContainerViewModelImpl) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) {
            viewModel.viewModelScope.launch(block = UpdateMiniGrammarTooltipSettingCoroutine(viewModel))
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val b_ = viewModel.userSettingsRepository
        val a_1 = UserSettingKey.VALIDATION_SHEET_MINI_GRAMMAR_TOOLTIP_SHOWN
        val b = true
        val u_ = viewModel.catchErrors(
            b_.observeSettings(mapOf(a_1 to b)),
            { setRetry("updateValidationSheetMiniGrammarTooltipShownUserSetting", UpdateMiniGrammarTooltipErrorCoroutine(viewModel)) }
        )
        // collect() with no action consumes the flow only for its side effects and so that any
        // error reaches catchErrors.
        u_.collect()
    }

}
