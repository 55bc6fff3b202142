/*
 * Collects, and discards, the flow that observeSettings returns for the validation-sheet dragging
 * tooltip key mapped to true, wrapped in catchErrors. The retry registered there uses the error
 * coroutine, which starts the same collection again in the view model's scope.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import app.di.usersettings.UserSettingKey
import kotlinx.coroutines.launch

class ValidationTooltipCoroutine(
    private val viewModel: LessonItemContainerViewModelImpl
) {

    suspend operator fun invoke() {
        viewModel.catchErrors(
            viewModel.userSettingsRepository.observeSettings(
                keys = mapOf(
                    UserSettingKey.VALIDATION_SHEET_DRAGGING_TOOLTIP_SHOWN to true
                )
            ),
            { setRetry("updateValidationSheetDraggingTooltipShownUserSetting", ValidationTooltipErrorCoroutine(viewModel)) }
        ).collect { }
    }

    /** Retry action: launches the setting update again in the view model's scope. */
    class ValidationTooltipErrorCoroutine(
        private val viewModel: LessonItemContainerViewModelImpl
    ) : suspend (Throwable) -> Unit {

        override suspend operator fun invoke(throwable: Throwable) {
            // The launch does not wait for the new run, so invoke returns at once and the
            // throwable goes unused; the new run registers its own retry again.
            viewModel.viewModelScope.launch {
                ValidationTooltipCoroutine(viewModel)()
            }
        }
    }
}
