package start

import com.google.gson.JsonParser
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The launcher's start-up check: a logged-in learner whose server asks for an update gets the update blocker. */
@RunWith(RobolectricTestRunner::class)
class StartupBlockerTest {

    @Test
    fun anUpdateRequiredNotificationShowsTheUpdateBlockerAtTheLauncherStart() {
        StartScreen.logInAsGuest()
        val launcher = StartScreen.launch()
        var started: android.content.Intent? = null
        // Up to 30 rounds, each letting the main looper run for about a second, so the check has
        // roughly 30 seconds to start something; rounds after the first hit do nothing.
        repeat(30) { if (started == null) { StartScreen.idle(1000); started = shadowOf(launcher).nextStartedActivity } }

        val blocker = StartScreen.open(checkNotNull(started) { "the start-up check opened nothing" })
        val texts = StartScreen.awaitTexts(blocker.window.decorView, listOf(MESSAGE, "Update now"))
        assertEquals("UpdateVersionFragment", StartScreen.currentScreen(blocker)?.javaClass?.simpleName)
        assertTrue(texts.toString(), texts.containsAll(listOf(MESSAGE, "Update now")))
    }

    companion object {
        private const val MESSAGE = "Please update the app to continue."
        private var server: BackendServer? = null
        private var sharedUrl: String? = null

        /** A back-end stand-in of its own, whose content holds an update-required (type 5) blocker notification. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val content = JsonParser.parseString(File("stubs/server/content.json").readText()).asJsonObject
            content.getAsJsonArray("notifications").add(JsonParser.parseString(
                """{"id": 50, "type": 5, "title": "Update required", "description": "$MESSAGE",
                   "buttons": [{"id": "open_app_store_belriria", "title": "Update now", "description": null}]}"""))
            val file = File.createTempFile("content", ".json").apply { deleteOnExit(); writeText(content.toString()) }
            System.setProperty("belriria.server.content", file.path)
            // Cleared in finally, even when the start fails, so the content file applies to this
            // one start only.
            try { server = BackendServer.start(0) } finally { System.clearProperty("belriria.server.content") }
            // Keeps the URL set before, or null if none, so stopBackend can restore or clear it.
            sharedUrl = System.getProperty(StartScreen.API_URL_PROPERTY)
            System.setProperty(StartScreen.API_URL_PROPERTY, server!!.getBaseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            sharedUrl?.let { System.setProperty(StartScreen.API_URL_PROPERTY, it) } ?: System.clearProperty(StartScreen.API_URL_PROPERTY)
            server?.stop()
        }
    }
}
