package chat

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import launcher.lessonIntent
import lesson.LessonExercises
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** The chat of a conversation lesson: the chatbot greets the learner and answers each message sent. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @Test
    fun theAiChatbotAnswersATypedMessage() {
        val activity = openLesson(203L, LessonType.AI_CHAT_BOT)
        val chat = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<ChatbotFragment>().single()
        val root = chat.requireView()
        var texts = StartScreen.awaitTexts(root, listOf("AI conversation", "Hi! What would you like to drink?"))
        assertEquals(listOf("NavHostFragment", "ChatbotFragment"), LessonExercises.shown(activity.supportFragmentManager).map { it.javaClass.simpleName })
        assertTrue(texts.toString(), "Hi! What would you like to drink?" in texts)

        send(chat, "A latte, please.")
        texts = StartScreen.awaitTexts(root, listOf("Great choice. Anything else?"))
        assertTrue(texts.toString(), "A latte, please." in texts)
        assertTrue(texts.toString(), texts.any { "Great choice. Anything else?" in it })
    }

    private fun openLesson(lessonId: Long, type: LessonType): LessonActivity {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val activity = StartScreen.open(app.lessonIntent(LessonArguments(lessonId, type))) as LessonActivity
        activity.viewModel.onResumeLesson()
        StartScreen.idle()
        return activity
    }

    /** Types [text] into the chat's input and sends it. */
    private fun send(chat: ChatbotFragment, text: String) {
        chat.binding.inputLayout.inputEditText.setText(text)
        StartScreen.idle(500)
        chat.binding.actionButton.performClick()
        StartScreen.idle()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
