/*
 * Opens the dashboard for a freshly logged-in guest and has ActivityLauncher start the update
 * screen with a message and a button title. Robolectric records that start instead of running it,
 * so the test opens the recorded intent itself. It then checks the fragment and both texts.
 */
package veltarex

import android.content.Intent
import com.belriria.student.feature.dashboard.DashboardActivity
import launcher.ActivityLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreen

/** A forced update opens the full-screen update blocker with the server's message and button. */
@RunWith(RobolectricTestRunner::class)
class UpdateVersionTest {

    @Test
    fun aForcedUpdateShowsTheUpdateScreen() {
        StartScreen.logInAsGuest()
        val dashboard = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        ActivityLauncher.launchUpdateVersion(dashboard, "Please update the app.", "Update now")
        val activity = StartScreen.open(shadowOf(dashboard).nextStartedActivity)
        // awaitTexts returns after its timeout even without a match, so the assertion below gives
        // the failure and prints the texts that were shown.
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("Please update the app.", "Update now"))

        assertEquals("UpdateVersionFragment", StartScreen.currentScreen(activity)?.javaClass?.simpleName)
        assertTrue(texts.toString(), texts.containsAll(listOf("Please update the app.", "Update now")))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
