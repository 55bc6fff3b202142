package messageactions

import app.chatbot.BotExerciseMessage
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

/** Tapping the title of a bot exercise message plays it. */
class BotMessageTitleClickAction(private val `$handler`: ChatbotFragment) : (BotExerciseMessage) -> Unit {
    override fun invoke(message: BotExerciseMessage) {
        `$handler`.viewModel.playMessageAudio(message.title)
    }
}
