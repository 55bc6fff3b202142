package dashboard

import android.content.Intent
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.learn.LearnFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** The dashboard opens on the Learn tab, whose learning path lists the lessons of the learner's level. */
@RunWith(RobolectricTestRunner::class)
class LearnTabTest {

    @Test
    fun theLearnTabListsTheLessonsOfTheLevel() {
        StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("Hello!", "Yes or no", "Words and sounds"))

        assertTrue(StartScreen.currentScreen(activity) is LearnFragment)
        assertTrue(texts.toString(), texts.containsAll(listOf("Hello!", "Yes or no", "Words and sounds")))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
