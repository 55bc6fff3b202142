/*
 * Suspend block that collects the view model's chatbot flow, skips null values, and loads each
 * chatbot's partner image into the fragment's avatar view. Collection lasts until the scope is
 * cancelled or the flow ends, so each new non-null value reloads the image.
 */
package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class LoadAvatarImageLambda(private val fragment: ChatbotFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.viewModel.chatbot().filterNotNull().collect(AvatarImageCollector(fragment))
    }

    class AvatarImageCollector(private val fragment: ChatbotFragment) : FlowCollector<Chatbot> {
        override suspend fun emit(value: Chatbot) {
            fragment.loadAvatarImage(value.partnerImageUri, fragment.binding.avatar)
        }
    }
}
