/*
 * The contract the speed screen binds to: it exposes the selectable speed options as state, takes
 * reset, chatbot, preview, selection and close events, and delivers actions such as Close.
 */
package app.conversation.speed

import app.base.ViewModelContract
import action.ActionViewModel
import kotlinx.coroutines.flow.StateFlow
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot

interface ConversationSpeedViewModel: ViewModelContract, ActionViewModel<ConversationSpeedAction> {
    val speedOptions: StateFlow<List<SpeedOption>>
    fun reset()
    fun selectChatbot(chatbot: Chatbot)
    fun previewSpeed(item: SpeedOption)
    fun selectSpeed(speedOption: SpeedOption)
    fun onClose()
}
