/*
 * Runs the repository's logout flow, putting the primary button into a loading state while it runs
 * and emitting a Logout dialog action when it yields a value. The nested classes are the separate
 * steps and all share one ChoiceViewModelImpl. On error, a retry is registered under the "logout"
 * key.
 */
package com.belriria.student.feature.choice_dialog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.choicedialog.LoadingState

class LogoutSuspendLambda(
    private val viewModel: ChoiceViewModelImpl
) {
    // catchErrors is declared on the view model, so it is called with the view model in scope
    suspend operator fun invoke() = with(viewModel) {
        // The onCompletion reset also runs after the error path, so a failed logout does not leave
        // the state at PRIMARY_BUTTON_LOADING.
        viewModel.userRepository.logout()
            .onStart { LogoutShowLoading(viewModel).invoke() }
            .catchErrors { setRetry("logout", LogoutRetry(viewModel)) }
            .onCompletion { LogoutHideLoading(viewModel).invoke() }
            .collectLatest { LogoutFinish(viewModel).invoke() }
    }

    class LogoutShowLoading(
        private val viewModel: ChoiceViewModelImpl
    ) {
        suspend operator fun invoke() {
            viewModel.mutableLoadingState.value = LoadingState.PRIMARY_BUTTON_LOADING
        }
    }

    class LogoutHideLoading(
        private val viewModel: ChoiceViewModelImpl
    ) {
        suspend operator fun invoke() {
            viewModel.mutableLoadingState.value = LoadingState.NOT_LOADING
        }
    }

    // Starts the whole logout request again after an error
    class LogoutRetry(
        private val viewModel: ChoiceViewModelImpl
    ) : suspend (Throwable) -> Unit {
        override suspend operator fun invoke(error: Throwable) {
            // The retry starts a new LogoutSuspendLambda in its own coroutine, so a repeated
            // failure registers a fresh retry through catchErrors instead of nesting inside the
            // old handler.
            viewModel.viewModelScope.launch { LogoutSuspendLambda(viewModel).invoke() }
        }
    }

    class LogoutFinish(
        private val viewModel: ChoiceViewModelImpl
    ) {
        suspend operator fun invoke() {
            viewModel.cancelSchedulers()
            // tryEmit does not suspend, so the action is offered without waiting for a collector.
            viewModel.actions.tryEmit(DialogAction.Logout)
        }
    }
}
