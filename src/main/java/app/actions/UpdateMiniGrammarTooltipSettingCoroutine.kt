package app.actions

import androidx.lifecycle.viewModelScope

import app.coroutines.CoroutineBuilders
import app.coroutines.LaunchScope
import app.di.usersettings.UserSettingKey
import app.flows.FlowTerminals

class UpdateMiniGrammarTooltipSettingCoroutine(
    val viewModel: LessonItemContainerViewModelImpl
) : suspend (LaunchScope) -> Unit {

    /** Retries the setting update in the view model's scope after a failure. */
    class UpdateMiniGrammarTooltipErrorCoroutine(
        val viewModel: LessonItemContainerViewModelImpl) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) {
            CoroutineBuilders.launch(viewModel.viewModelScope, block = UpdateMiniGrammarTooltipSettingCoroutine(viewModel))
        }
    }

    override suspend fun invoke(scope: LaunchScope) {
        val b_ = viewModel.userSettingsRepository
        val a_1 = UserSettingKey.VALIDATION_SHEET_MINI_GRAMMAR_TOOLTIP_SHOWN
        val b = true
        val u_ = viewModel.catchErrors(
            b_.observeSettings(mapOf(a_1 to b)),
            ActionCallback(viewModel, 0)
        )
        FlowTerminals.collectAll(u_)
    }

}
