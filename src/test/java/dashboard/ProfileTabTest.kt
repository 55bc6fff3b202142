package dashboard

import android.content.Intent
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** The dashboard's Profile tab shows the learner's level, looked up by the number the server gives it. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    @Test
    fun theProfileTabShowsTheLearnersLevel() {
        StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        StartScreen.tap(activity.window.decorView, "Profile")
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("First steps"))

        assertTrue(StartScreen.currentScreen(activity) is ProfileFragment)
        assertTrue(texts.toString(), texts.any { "First steps" in it })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
