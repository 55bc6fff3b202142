/*
 * Runs the repository's pause-timer flow through catchErrors with a retry callback built on the
 * same view model, collecting it so the request actually executes. The nested handler starts this
 * coroutine again in the view model's scope whenever it is invoked with an error.
 */
package app.chatbot

import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl
import errorcallbacks.PauseZenreRiaRetryCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PauseZenreRiaCoroutine(private val `this$0`: ChatbotViewModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A bare collect() is needed because the flow is cold and does nothing until collected;
        // any values it emits are discarded.
        `this$0`.`catchErrors`(`this$0`.zenreRiaRepository.pauseTimer(), PauseZenreRiaRetryCallback(`this$0`))
            .collect()
    }

    // Restarts the pause request after a failure
    internal class PauseZenreRiaErrorHandler(private val `this$0`: ChatbotViewModelImpl) :
        suspend (Throwable) -> Unit {
        override suspend operator fun invoke(p1: Throwable) {
            // Each invocation launches a new, independent coroutine in viewModelScope, so the
            // relaunched request is cancelled together with the view model.
            `this$0`.viewModelScope.launch(block = PauseZenreRiaCoroutine(`this$0`))
        }
    }

}
