/*
 * Runs the repository's delete-user flow and drives the view model's loading state and dialog
 * actions from it. Each nested class is one step of that chain, and all of them work on the same
 * ChoiceViewModelImpl. A retry builds a fresh instance, so the whole chain runs again.
 */
package com.belriria.student.feature.choice_dialog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.choicedialog.LoadingState

class DeleteUserSuspendLambda(
    private val viewModel: ChoiceViewModelImpl
) {
    // catchErrors is declared on the view model, so it is called with the view model in scope
    suspend operator fun invoke() = with(viewModel) {
        // onCompletion sits after catchErrors, so the loading state is reset whether the flow ends
        // normally, through a handled error or by cancellation.
        viewModel.userRepository.deleteUser()
            .onStart { DeleteUserShowLoading(viewModel).invoke() }
            .catchErrors { setRetry("deleteUser", DeleteUserRetry(viewModel)) }
            .onCompletion { DeleteUserHideLoading(viewModel).invoke() }
            .collectLatest { DeleteUserFinish(viewModel).invoke() }
    }

    class DeleteUserShowLoading(
        private val viewModel: ChoiceViewModelImpl
    ) {
        suspend operator fun invoke() {
            viewModel.mutableLoadingState.value = LoadingState.PRIMARY_BUTTON_LOADING
        }
    }

    class DeleteUserHideLoading(
        private val viewModel: ChoiceViewModelImpl
    ) {
        suspend operator fun invoke() {
            viewModel.mutableLoadingState.value = LoadingState.NOT_LOADING
        }
    }

    // Starts the whole delete request again after an error
    class DeleteUserRetry(
        private val viewModel: ChoiceViewModelImpl
    ) : suspend (Throwable) -> Unit {
        override suspend operator fun invoke(error: Throwable) {
            // Launched in viewModelScope instead of run inline, so the retry handler returns at
            // once and the new request is cancelled with the view model.
            viewModel.viewModelScope.launch { DeleteUserSuspendLambda(viewModel).invoke() }
        }
    }

    class DeleteUserFinish(
        private val viewModel: ChoiceViewModelImpl
    ) {
        suspend operator fun invoke() {
            viewModel.cancelSchedulers()
            // Deleting the user ends with the same Logout action as a plain logout, sent only
            // after the schedulers are cancelled.
            viewModel.actions.tryEmit(DialogAction.Logout)
        }
    }
}
