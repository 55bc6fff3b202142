/*
 * Saves one consent choice as both the marketing and analytical settings and records that the
 * consent request was shown, while driving the dialog's loading state. Before the settings flow
 * starts, the loading state is set to the given value. Failures first go to the retry hook, which
 * restores that state through `ConsentUpdateErrorHandler`. Any error that reaches the outer
 * `catch` resets loading to `NOT_LOADING`. Each emitted settings map dismisses the dialog.
 */
package com.belriria.student.feature.choice_dialog

import app.choicedialog.LoadingState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import app.di.usersettings.UserSettingKey

class UpdateConsentSettingsCoroutine(
    private val viewModel: ChoiceViewModelImpl,
    private val consent: Boolean,
    private val loadingState: LoadingState
) {
    /**
     * Suspends until the settings flow completes, so the caller's coroutine stays busy for the
     * whole update.
     */
    suspend fun run() {
        // Stores both consents and marks the consent request as shown
        with(viewModel) {
            viewModel.userSettingsRepository.observeSettings(
                mapOf(
                    UserSettingKey.MARKETING_CONSENT_ACCEPTED to consent,
                    UserSettingKey.ANALYTICAL_CONSENT_ACCEPTED to consent,
                    UserSettingKey.CONSENT_MODE_REQUEST_SHOWN to true
                )
            )
                .onStart(SetConsentLoadingState(viewModel, this@UpdateConsentSettingsCoroutine.loadingState))
                .catchErrors { setRetry("updateConsent", ConsentUpdateErrorHandler(viewModel, consent, this@UpdateConsentSettingsCoroutine.loadingState)) }
        }
            .catch(ConsentUpdateCompletionHandler(viewModel))
            .collect(ConsentUpdateResultCollector(viewModel))
    }

    class SetConsentLoadingState(
        private val viewModel: ChoiceViewModelImpl,
        private val loadingState: LoadingState
    ) : suspend (FlowCollector<Map<UserSettingKey, Boolean>>) -> Unit {
        override suspend fun invoke(it: FlowCollector<Map<UserSettingKey, Boolean>>) {
            // Runs once before the upstream flow starts, so the UI shows loading before any
            // settings write.
            viewModel.mutableLoadingState.value = loadingState
        }
    }

    class ConsentUpdateResultCollector(
        private val viewModel: ChoiceViewModelImpl
    ) : FlowCollector<Map<UserSettingKey, Boolean>> {
        override suspend fun emit(value: Map<UserSettingKey, Boolean>) {
            // Each map the flow emits sends one `Dismiss`, so the dialog closes only after the
            // save reports a result.
            viewModel.actions.send(DialogAction.Dismiss)
        }
    }

    class ConsentUpdateCompletionHandler(
        private val viewModel: ChoiceViewModelImpl
    ) : suspend (FlowCollector<Map<UserSettingKey, Boolean>>, Throwable) -> Unit {
        override suspend fun invoke(it: FlowCollector<Map<UserSettingKey, Boolean>>, cause: Throwable) {
            // The cause is ignored; every caught error ends in the same non-loading state.
            viewModel.mutableLoadingState.value = LoadingState.NOT_LOADING
        }
    }
}
