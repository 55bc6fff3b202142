/*
 * Collects the lesson session's timer flow through the view model's error wrapper. It registers a
 * retry handler under the key pauseTimer, and after a failure that handler launches a fresh pause
 * in the view model scope.
 */
package app.lesson.action

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PauseTimer(
    private val viewModel: LessonSharedViewModelImpl
) : suspend (CoroutineScope) -> Unit {

    // Pauses the timer again after an error.
    class PauseTimerErrorHandler(
        private val viewModel: LessonSharedViewModelImpl
    ) : suspend (Throwable) -> Unit {
        override suspend fun invoke(throwable: Throwable) {
            viewModel.viewModelScope.launch(block = PauseTimer(viewModel))
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // Calling collect without a handler runs the flow only for its effects.
        return viewModel.catchErrors(viewModel.lessonSession.timerFlow()) {
            setRetry("pauseTimer", PauseTimerErrorHandler(viewModel))
        }.collect()
    }
}
