package chat

import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import app.chatbot.UserMessageItem
import app.settings2.AppSettings.AppSettingsUpdate
import com.belriria.student.BelririaApplication
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotGoal
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage
import kotlinx.coroutines.flow.first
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

/** The chat of a conversation lesson: the chatbot greets the learner and answers each message sent; the lesson menu opens from the toolbar. */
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

    @Test
    fun theScriptedChatbotTeachesThenAnswersUntilItsGoalsAreReached() {
        val activity = openLesson(204L, LessonType.CHAT_BOT)
        val chat = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<ChatbotFragment>().single()
        val root = chat.requireView()
        var texts = StartScreen.awaitTexts(root, listOf("practise your English with a virtual partner"))
        StartScreen.tap(chat.binding.helpRecyclerView, "Next")
        texts = StartScreen.awaitTexts(root, listOf("Start conversation"))
        StartScreen.tap(chat.binding.helpRecyclerView, "Next")
        texts = StartScreen.awaitTexts(root, listOf("Start conversation"))
        assertTrue(texts.toString(), texts.any { "your goals are: Greet the baker, Order some bread and Pay" in it })
        StartScreen.tap(chat.binding.helpRecyclerView, "Start conversation")
        texts = StartScreen.awaitTexts(root, listOf("Good morning! Welcome to the bakery."))
        assertTrue(texts.toString(), texts.any { "Good morning! Welcome to the bakery." in it })

        send(chat, "   ")
        assertEquals(3, chat.viewModel.chatItems().value.count { it is UserMessageItem })
        send(chat, "Good morning!")
        texts = StartScreen.awaitTexts(root, listOf("What can I get you?"))
        assertTrue(texts.toString(), texts.any { "What can I get you?" in it })
        send(chat, "A loaf of bread, please.")
        texts = StartScreen.awaitTexts(root, listOf("Here you are. Goodbye!", "You have reached all the goals"))
        assertTrue(texts.toString(), texts.any { "You have reached all the goals" in it })
        assertEquals(3, chat.viewModel.accordionItems().value.count { (it as ChatbotGoal).isReached })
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

    @Test
    fun theLessonMenuOpensFromAConversationAndKeepsItsSpeedForTheLanguage() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        val activity = StartScreen.open(app.lessonIntent(LessonArguments(203L, LessonType.AI_CHAT_BOT))) as LessonActivity
        activity.viewModel.onResumeLesson()
        StartScreen.awaitTexts(activity.window.decorView, listOf("AI conversation"))

        val toolbar = activity.binding.toolbar
        val item = toolbar.menu.findItem(R.id.action_feedback)
        val menus = { LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<DrariRiaFragment>() }
        repeat(30) { // the item opens the menu once the lesson is loaded
            if (menus().isEmpty()) (toolbar.menu as MenuBuilder).performItemAction(item, 0).also { StartScreen.idle(1000) }
        }
        val menu = menus().single()
        StartScreen.awaitTexts(menu.requireView(), listOf("Conversation speed"))
        StartScreen.tap(menu.requireView(), "Conversation speed")
        val speed = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<ConversationSpeedFragment>().single()
        StartScreen.awaitTexts(speed.requireView(), listOf("Slow"))
        StartScreen.tap(speed.requireView(), "Slow")
        speed.requireView().findViewById<View>(R.id.closeButton)!!.performClick()
        StartScreen.idle()

        val settings = app.appComponent.imageLoader.get()
        val english = TargetLanguage(LanguageRes.EN, emptyList(), true)
        val german = TargetLanguage(LanguageRes.DE, emptyList(), true)
        assertEquals(AppSettingsUpdate.SLOW, StartScreen.runWithMainLooper { settings.getLanguageSettingsFlow(english).first() })
        assertEquals(AppSettingsUpdate.DEFAULT, StartScreen.runWithMainLooper { settings.getLanguageSettingsFlow(german).first() })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
