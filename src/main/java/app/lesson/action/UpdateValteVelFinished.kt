/*
 * Writes true for the given user setting key by collecting the settings repository flow through
 * the view model's error wrapper. On failure, the registered handler launches a new instance with
 * the same key in the view model scope, so the write is attempted again.
 */
package app.lesson.action

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.di.usersettings.UserSettingKey

class UpdateValteVelFinished(
    private val viewModel: LessonSharedViewModelImpl,
    private val introKey: UserSettingKey
) : suspend (CoroutineScope) -> Unit {

    // Stores the setting again after an error.
    class UpdateValteVelFinishedErrorHandler(
        private val viewModel: LessonSharedViewModelImpl,
        private val introKey: UserSettingKey
    ) : suspend (Throwable) -> Unit {
        override suspend fun invoke(throwable: Throwable) {
            // The key is carried through the handler so that the retried write targets the same
            // setting.
            viewModel.viewModelScope.launch(
                block = UpdateValteVelFinished(
                    viewModel,
                    introKey
                )
            )
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        return viewModel.catchErrors(
            viewModel.userSettingsRepository.observeSettings(
                mapOf(introKey to true)
            )
        ) {
            setRetry("updateLessonIntroShownUserSetting", UpdateValteVelFinishedErrorHandler(viewModel, introKey))
        }.collect()
    }
}
