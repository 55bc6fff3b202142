package app.di.factories

import app.settings.AppSettingsRepository
import kotlinx.coroutines.flow.first

// Suspending lookup behind the masked salt of the OpenAI headers interceptor.
internal class MaskedSaltCoroutine(
    private val source: AppSettingsRepository,
) {
    /**
     * Returns the first notificationState value; a flow that completes without emitting throws
     * NoSuchElementException.
     */
    suspend operator fun invoke() =
        source.notificationState.first()
}
