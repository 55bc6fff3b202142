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

/** An AI conversation lesson opens the chat, with no other screen over it. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @Test
    fun anAiConversationLessonOpensTheChat() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val activity = StartScreen.open(app.lessonIntent(LessonArguments(203L, LessonType.AI_CHAT_BOT))) as LessonActivity
        activity.viewModel.onResumeLesson()
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("AI conversation"))

        assertEquals(listOf("NavHostFragment", "ChatbotFragment"), LessonExercises.shown(activity.supportFragmentManager).map { it.javaClass.simpleName })
        assertTrue(texts.toString(), "AI conversation" in texts)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
