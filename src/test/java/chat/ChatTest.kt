package chat

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.chatbot.BotTextMessage
import app.chatbot.UserMessageItem
import com.google.android.material.materialswitch.MaterialSwitch
import app.settings2.AppSettings.AppSettingsUpdate
import com.belriria.student.BelririaApplication
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotGoal
import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.LessonTranscriptFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment
import com.belriria.student.feature.choice_dialog.ChoiceFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage
import java.util.Base64
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import launcher.lessonIntent
import lesson.LessonExercises
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import start.StartScreen

/**
 * The chat of a conversation lesson: the chatbot greets the learner and answers each message sent, typed or spoken; the help
 * opens by itself after a while with the bot's suggestions, unless Automatic help is switched off in the lesson menu; a
 * tapped word shows its translation, a message its correction; a finished conversation leads on to the result of its
 * progress, a restarted one starts over, Leave leaves; the lesson menu opens from the toolbar, a speed's play button plays
 * its sample once, and the chatbot speaks at the speed chosen there.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @Test
    fun theAiChatbotAnswersTranslatesCorrectsAndHearsTheLearner() {
        val app = RuntimeEnvironment.getApplication()
        // Recording needs the audio permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The package manager gets a service answering RecognitionService's interface, so speech
        // recognition counts as available on this device.
        val service = ComponentName(app.packageName, "device.SpeechService")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        val activity = openLesson(203L, LessonType.AI_CHAT_BOT)
        val chat = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<ChatbotFragment>().single()
        val root = chat.requireView()
        var texts = StartScreen.awaitTexts(root, listOf("AI conversation", "Hi! What would you like to drink?"))
        // At the start only the nav host and the chat are shown, with no help sheet or dialog over
        // them.
        assertEquals(listOf("NavHostFragment", "ChatbotFragment"), LessonExercises.shown(activity.supportFragmentManager).map { it.javaClass.simpleName })
        assertTrue(texts.toString(), "Hi! What would you like to drink?" in texts)
        // the help opens by itself once the learner has written nothing for 45 s
        StartScreen.idle(30000)
        // The waits are 30 s and then 16 s, 46 s in all. So the help is still closed at 30 s and
        // open just past the 45 s limit.
        assertNotEquals(R.id.end, chat.binding.helpContainer.currentState)
        StartScreen.idle(16000)
        assertEquals(R.id.end, chat.binding.helpContainer.currentState)

        send(chat, "a coffee please")
        texts = StartScreen.awaitTexts(root, listOf("Great choice. Anything else?"))
        assertTrue(texts.toString(), "a coffee please" in texts)
        assertTrue(texts.toString(), texts.any { "Great choice. Anything else?" in it })

        // a tapped word of the answer shows its translation
        StartScreen.tapLink(root, "Great choice", "coffee")
        // The translation container lists the tapped word, then its translation.
        texts = StartScreen.awaitTexts(chat.binding.machineTranslationContainer, listOf("kávé"))
        assertEquals(listOf("coffee", "kávé"), texts)

        // the message that the chatbot would put better shows its correction
        StartScreen.awaitTexts(root, listOf("See the correction"))
        // The correction link only appears after the answer, so it is awaited first.
        StartScreen.tap(root, "See the correction")
        val correction = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<SyriFenFragment>().single()
        texts = StartScreen.awaitTexts(correction.requireView(), listOf("A coffee please."))
        assertTrue(texts.toString(), "A coffee please." in texts)
        correction.requireView().findViewById<View>(R.id.closeButton)!!.performClick()
        StartScreen.idle()

        // a spoken message is recognised and sent
        touchRecordButton(chat, MotionEvent.ACTION_DOWN)
        // The recogniser only exists once ACTION_DOWN has started listening, and the results go to
        // the latest one.
        val recogniser = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recogniser.triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("No, thank you.")) })
        touchRecordButton(chat, MotionEvent.ACTION_UP)
        texts = StartScreen.awaitTexts(root, listOf("No, thank you.", "That's 3 pounds, please."))
        assertTrue(texts.toString(), texts.any { "That's 3 pounds, please." in it })
        // The first user message now holds the corrected text that the correction sheet showed,
        // not the typed one.
        assertEquals(listOf("A coffee please.", "No, thank you."), chat.viewModel.chatItems().value.filterIsInstance<UserMessageItem>().map { it.text })
    }

    private fun touchRecordButton(chat: ChatbotFragment, action: Int) {
        val now = SystemClock.uptimeMillis()
        // One pointer at (1, 1), inside the button. Down starts listening and up ends it.
        chat.binding.inputLayout.recordButton.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        // The 1 s idle lets the touch's effect run before the next step.
        StartScreen.idle(1000)
    }

    @Test
    fun theScriptedChatbotTeachesThenAnswersUntilItsGoalsAreReached() {
        val activity = openLesson(204L, LessonType.CHAT_BOT)
        val chat = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<ChatbotFragment>().single()
        val root = chat.requireView()
        // with Automatic help switched off in the lesson menu, the help doesn't open by itself
        switchAutomaticHelp(activity, false)
        startConversation(chat)
        // 16 s is past the 15 s limit, so the help would have opened had the switch been on.
        StartScreen.idle(16000)
        assertNotEquals(R.id.end, chat.binding.helpContainer.currentState)

        // switched on again, it opens once the learner has written nothing for 15 s, with the bot's suggested answer
        switchAutomaticHelp(activity, true)
        // A blank message adds no user item. The 3 items were already there before it.
        send(chat, "   ")
        assertEquals(3, chat.viewModel.chatItems().value.count { it is UserMessageItem })
        send(chat, "Good morning!")
        var texts = StartScreen.awaitTexts(root, listOf("What can I get you?"))
        assertTrue(texts.toString(), texts.any { "What can I get you?" in it })
        // The waits are 10 s and then 6 s, which straddle the 15 s limit: closed at 10 s, open at
        // 16 s.
        StartScreen.idle(10000)
        assertNotEquals(R.id.end, chat.binding.helpContainer.currentState)
        StartScreen.idle(6000)
        assertEquals(R.id.end, chat.binding.helpContainer.currentState)
        assertEquals(listOf("A loaf of bread, please."), StartScreen.visibleTexts(chat.binding.helpRecyclerView))
        StartScreen.tap(chat.binding.helpRecyclerView, "A loaf of bread, please.")
        texts = StartScreen.awaitTexts(root, listOf("Here you are. Goodbye!", "You have reached all the goals"))
        assertTrue(texts.toString(), texts.any { "You have reached all the goals" in it })
        // All three goals are reached: greet, order and pay.
        assertEquals(3, reachedGoals(chat))

        // the toolbar's button leads on to the result summary of the conversation's progress, 100%, and its XP
        chat.binding.toolbar.navigationButton.performClick()
        // 3 goals reached gives 3/3 stars and 100%.
        val result = listOf("Stars: 3/3", "100%", "+10 XP")
        assertTrue(StartScreen.awaitTexts(activity.window.decorView, result).containsAll(result))
        assertEquals(1, LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<LessonResultSummaryFragment>().size)

        // the chat waits beneath the summary without its view; the app saves its state when the learner leaves it, and
        // the summary is there on coming back
        assertNull(chat.view)
        // Saving state while the chat has no view must keep the summary in place.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, Bundle())
        StartScreen.idle()
        assertTrue(StartScreen.visibleTexts(activity.window.decorView).containsAll(result))
    }

    @Test
    fun aRestartedConversationStartsOverItsMenuOpensTheVocabularyLessonAndTranscriptAndLeaveLeaves() {
        val activity = openLesson(204L, LessonType.CHAT_BOT)
        val chat = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<ChatbotFragment>().single()
        startConversation(chat)
        send(chat, "Good morning!")
        StartScreen.awaitTexts(chat.requireView(), listOf("What can I get you?"))
        assertEquals(1, reachedGoals(chat))

        // the menu offers the transcript and the conversation's vocabulary lesson, which opens once the learning timer runs
        // (it runs while the conversation, past its tutorial, is in the foreground)
        val menu = openMenu(activity)
        assertTrue(StartScreen.visibleTexts(menu.requireView()).containsAll(listOf("Lesson transcript", "Open vocabulary lesson")))
        menu.dismiss()
        StartScreen.idle()
        val transcriptItem = openMenu(activity).requireView()
        Thread.sleep(600) // the lesson's actions are throttled to one per 500 ms of real time: the menu's opening was one
        StartScreen.tap(transcriptItem, "Lesson transcript")
        val transcript = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<LessonTranscriptFragment>().single()
        val texts = StartScreen.awaitTexts(transcript.requireDialog().window!!.decorView, listOf("Welcome to the bakery."))
        assertTrue(texts.toString(), texts.any { "Welcome to the bakery." in it })
        transcript.dismiss()
        StartScreen.idle()
        StartScreen.tap(openMenu(activity).requireView(), "Open vocabulary lesson")
        // The vocabulary lesson is started through the application, so its intent is read from the
        // application's queue.
        val vocabulary = StartScreen.open(shadowOf(activity.application).nextStartedActivity) as LessonActivity
        // Waits for the first non-null lesson state and checks its title.
        assertEquals("Bakery words", StartScreen.runWithMainLooper { vocabulary.viewModel.observeLessonState().filterNotNull().first() }.title)

        // restarted, the conversation starts from its beginning
        StartScreen.tap(openMenu(activity).requireView(), "Restart conversation")
        startConversation(chat)
        // Restarting clears the reached goals and the bot's earlier answers.
        assertEquals(0, reachedGoals(chat))
        assertTrue(chat.viewModel.chatItems().value.none { it is BotTextMessage && "What can I get you?" in it.text })

        // Leave leaves the lesson
        activity.onBackPressedDispatcher.onBackPressed()
        StartScreen.idle()
        // Back does not leave at once: it asks first through a choice dialog.
        val choice = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<ChoiceFragment>().single()
        StartScreen.tap(choice.requireView(), "Leave")
        assertTrue(activity.isFinishing)
    }

    /** Goes through the scripted chatbot's tutorial and starts its conversation. */
    private fun startConversation(chat: ChatbotFragment) {
        val root = chat.requireView()
        StartScreen.awaitTexts(root, listOf("practise your English with a virtual partner"))
        StartScreen.tap(chat.binding.helpRecyclerView, "Next")
        StartScreen.awaitTexts(root, listOf("Have fun!"))
        StartScreen.idle(1000)
        StartScreen.tap(chat.binding.helpRecyclerView, "Next")
        var texts = StartScreen.awaitTexts(root, listOf("Start conversation"))
        assertTrue(texts.toString(), texts.any { "your goals are: Greet the baker, Order some bread and Pay" in it })
        StartScreen.tap(chat.binding.helpRecyclerView, "Start conversation")
        texts = StartScreen.awaitTexts(root, listOf("Good morning! Welcome to the bakery."))
        assertTrue(texts.toString(), texts.any { "Good morning! Welcome to the bakery." in it })
    }

    /** Turns the lesson menu's Automatic help switch [on] (or off) with a tap. */
    private fun switchAutomaticHelp(activity: LessonActivity, on: Boolean) {
        val menu = openMenu(activity)
        helpSwitch(menu).performClick()
        StartScreen.idle()
        assertEquals(on, helpSwitch(menu).isChecked)
        menu.dismiss()
        StartScreen.idle()
    }

    private fun helpSwitch(menu: DrariRiaFragment): MaterialSwitch {
        // textViews also returns the switch, because MaterialSwitch is a TextView subclass.
        var row: View = StartScreen.textViews(menu.requireView()).first { it.text.toString() == "Automatic help" }
        // Climbs from the label to the row, the RecyclerView's direct child, so only that row's
        // switch is picked.
        while (row.parent !is RecyclerView) row = row.parent as View
        return StartScreen.textViews(row).filterIsInstance<MaterialSwitch>().single()
    }

    private fun reachedGoals(chat: ChatbotFragment) = chat.viewModel.accordionItems().value.count { (it as ChatbotGoal).isReached }

    /** Opens the lesson menu from the toolbar (its item opens it once the lesson is loaded). */
    private fun openMenu(activity: LessonActivity): DrariRiaFragment {
        val toolbar = activity.binding.toolbar
        val menus = { LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<DrariRiaFragment>() }
        // The menu item only opens the menu once the lesson is loaded. So it is retried for up to
        // 30 s, and only while no menu is shown, so at most one menu opens.
        repeat(30) { if (menus().isEmpty()) (toolbar.menu as MenuBuilder).performItemAction(toolbar.menu.findItem(R.id.action_feedback), 0).also { StartScreen.idle(1000) } }
        // The Conversation speed text shows that the menu's rows are bound.
        return menus().single().also { StartScreen.awaitTexts(it.requireView(), listOf("Conversation speed")) }
    }

    private fun openLesson(lessonId: Long, type: LessonType): LessonActivity {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val activity = StartScreen.open(app.lessonIntent(LessonArguments(lessonId, type))) as LessonActivity
        // Resumes the lesson as coming to the foreground does. The learning timer depends on this.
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
        StartScreen.awaitTexts(activity.window.decorView, listOf("AI conversation", "Hi! What would you like to drink?"))
        // The normal-speed sound is the baseline. At Slow the same message must be over 5/4 of its
        // size: for example, 8000 bytes normal needs more than 10000.
        val normal = played(activity, "Hi! What would you like to drink?")

        switchAutomaticHelp(activity, false)
        // The reopened menu shows the switch still off.
        assertEquals("the switch keeps its state when the menu opens again", false, helpSwitch(openMenu(activity)).isChecked)
        StartScreen.tap(openMenu(activity).requireView(), "Conversation speed")
        val speed = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<ConversationSpeedFragment>().single()
        StartScreen.awaitTexts(speed.requireView(), listOf("Very fast"))
        // a row's play button plays its sample once
        var row: View = StartScreen.textViews(speed.requireView()).first { it.text.toString() == "Very fast" }
        while (row.parent !is RecyclerView) row = row.parent as View
        played(activity, "Hello! How are you today?", row.findViewById<View>(R.id.playButton)!!)
        // The sample must stay the same audio after idling, so it is played once and neither
        // repeated nor replaced.
        val sample = player(activity).state.value.audio
        StartScreen.idle()
        assertSame(sample, player(activity).state.value.audio)
        StartScreen.tap(speed.requireView(), "Slow")
        speed.requireView().findViewById<View>(R.id.closeButton)!!.performClick()
        StartScreen.idle()
        // the chatbot speaks more slowly now: a longer sound
        assertTrue(played(activity, "Hi! What would you like to drink?").size > normal.size * 5 / 4)

        // The speed is kept per target language. English gets SLOW, while German stays DEFAULT.
        val settings = app.appComponent.imageLoader.get()
        val english = TargetLanguage(LanguageRes.EN, emptyList(), true)
        val german = TargetLanguage(LanguageRes.DE, emptyList(), true)
        assertEquals(AppSettingsUpdate.SLOW, StartScreen.runWithMainLooper { settings.getLanguageSettingsFlow(english).first() })
        assertEquals(AppSettingsUpdate.DEFAULT, StartScreen.runWithMainLooper { settings.getLanguageSettingsFlow(german).first() })
    }

    private fun player(activity: LessonActivity) = (activity.application as BelririaApplication).appComponent.audioPlayerProvider.get()

    /** Taps [view] (the bot's message [message]) and returns the sound it plays: its text, not its HTML, spoken. */
    private fun played(activity: LessonActivity, message: String, view: View = StartScreen.textViews(activity.window.decorView).first { message in it.text.toString() }): ByteArray {
        val player = player(activity)
        val before = player.state.value.audio
        view.performClick()
        // Waits up to 10 s, in 100 ms steps, for the player's audio to differ from what it held
        // before the tap.
        repeat(100) { if (player.state.value.audio == before) StartScreen.idle(100) }
        // The audio URL is a data URL. The Base64 part after the comma is the sound itself.
        val sound = Base64.getDecoder().decode(player.state.value.audio!!.url.substringAfter(","))
        // The sound must contain the plain message text, so markup in the message is not spoken.
        assertTrue(String(sound, Charsets.UTF_8).contains(message))
        return sound
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
