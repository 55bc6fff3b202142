package chat

import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import app.settings2.AppSettings.AppSettingsUpdate
import com.belriria.student.BelririaApplication
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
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

/** An AI conversation lesson opens the chat, with no other screen over it, and its lesson menu from the toolbar. */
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
