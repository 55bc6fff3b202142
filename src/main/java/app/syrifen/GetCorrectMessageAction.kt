/*
 * Gets a corrected chat message for the SyriFen view model. It reads the current correction
 * parameters once and reuses a cached correction when one exists. Otherwise it asks the correction
 * repository, wraps that flow in the view model's catchErrors with a failure handler, and adds a
 * completion step that toggles dragging. Each result is written into correctedMessageState.
 */
package app.syrifen

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class GetCorrectMessageAction(
    private val viewModel: SyriFenViewModelImpl,
) {
    /**
     * Suspends until correctionParamsState gives its first value. The let branch returns Unit, so
     * the elvis branch runs only when args or its cached message is null. In that case, empty
     * strings stand in for any missing fields.
     */
    suspend operator fun invoke() {
        val args = viewModel.correctionParamsState.first()
        args
            ?.cachedCorrectMessage
            ?.let { viewModel.correctedMessageState.value = it }
            ?: viewModel.catchErrors(
                viewModel.correctionRepository.correct(
                    textForCorrect = args?.textToCorrect ?: "",
                    previousBotMessage = args?.previousBotMessage ?: "",
                    sessionId = args?.sessionId ?: "",
                ),
                GetCorrectMessageFailure(viewModel),
            )
                .onCompletion(GetCorrectMessageLoading(viewModel))
                .collect(CorrectMessageCollector(viewModel))
    }

    class GetCorrectMessageFailure(
        private val viewModel: SyriFenViewModelImpl,
    ) : suspend (Throwable) -> Unit {
        // Starts the correction request again
        override suspend fun invoke(e: Throwable) {
            // Launches a new action in viewModelScope instead of running it inside the failing
            // flow, so this handler returns without waiting for it.
            viewModel.viewModelScope.launch {
                GetCorrectMessageAction(viewModel)()
            }
        }
    }

    class GetCorrectMessageLoading(
        private val viewModel: SyriFenViewModelImpl,
    ) : suspend (FlowCollector<CorrectedMessage>, Throwable?) -> Unit {
        /**
         * Runs when the flow ends, whether it succeeded or failed (e is non-null on failure). It
         * disables dragging and starts a transition, waits 300 ms, then enables dragging again.
         * tryEmit does not suspend, and its result is ignored.
         */
        override suspend fun invoke(flowCollector: FlowCollector<CorrectedMessage>, e: Throwable?) {
            viewModel.actionFlow.tryEmit(SyriFenAction.DisableDraggingAndStartTransition)
            delay(300)
            viewModel.actionFlow.tryEmit(SyriFenAction.EnableDragging)
        }
    }

    class CorrectMessageCollector(
        private val viewModel: SyriFenViewModelImpl,
    ) : FlowCollector<CorrectedMessage> {
        /**
         * Keeps only the correctedMessage field of each emitted value.
         */
        override suspend fun emit(value: CorrectedMessage) {
            viewModel.correctedMessageState.value = value.correctedMessage
        }
    }
}
