/*
 * Runs the level update as a coroutine body. Loading is set true on start and false on completion,
 * and a failure registers an ErrorCollector as the retry under the key "changeLevel". Each emitted
 * result sends SendResultAndDismiss when isLevelUp is set, otherwise SendResult, both carrying the
 * level.
 */
package com.belriria.student.feature.dashboard.level_chooser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class UpdateUserLevelCoroutine(
    private val level: Int,
    private val viewModel: RendaToViewModelImpl,
    private val isLevelUp: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // catchErrors is an extension provided by the view model
        with(viewModel) {
            viewModel.userRepository.updateLevel(level)
                .onStart { viewModel._isLoading.value = true }
                .catchErrors { setRetry("changeLevel", ErrorCollector(level, viewModel, isLevelUp)) }
                .onCompletion { viewModel._isLoading.value = false }
                .collectLatest {
                    viewModel.actions.send(
                        if (isLevelUp) RendaToAction.SendResultAndDismiss(level)
                        else RendaToAction.SendResult(level)
                    )
                }
        }
    }
}
