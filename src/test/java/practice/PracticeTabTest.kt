/*
 * Logs in as a guest, opens the dashboard and taps the Practice tab. It waits for the page titles
 * and the level name, then checks the first page's grammar lesson. Finally it taps the
 * Conversations title to reach that page and waits for its two conversations.
 */
package practice

import android.content.Intent
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.practice.PracticeFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** The dashboard's Practice tab shows its pages, the grammar lessons and the conversations of the learner's level. */
@RunWith(RobolectricTestRunner::class)
class PracticeTabTest {

    @Test
    fun thePracticeTabShowsItsPagesForTheLearnersLevel() {
        StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        // The tab is found by its label, like every other tap here.
        StartScreen.tap(activity.window.decorView, "Practice")
        // awaitTexts waits for these texts to appear and returns what it found, which the
        // assertions below check.
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("Lessons", "Expressions", "Conversations", "First steps"))

        assertTrue(StartScreen.currentScreen(activity) is PracticeFragment)
        assertTrue(texts.toString(), texts.containsAll(listOf("Lessons", "Expressions", "Conversations", "First steps")))
        // the first page lists the grammar lessons, the last one the conversations
        assertTrue(StartScreen.awaitTexts(activity.window.decorView, listOf("The verb 'to be'")).contains("The verb 'to be'"))
        // Tapping the page's title moves to the conversations page, so its items can be found.
        StartScreen.tap(activity.window.decorView, "Conversations")
        val conversations = StartScreen.awaitTexts(activity.window.decorView, listOf("Ordering coffee", "At the bakery"))
        assertTrue(conversations.toString(), conversations.containsAll(listOf("Ordering coffee", "At the bakery")))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
