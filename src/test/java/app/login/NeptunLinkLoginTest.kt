/*
 * Launches the app from its launcher intent with a link set as the intent data, taps Continue on
 * the first screen, and waits for the dashboard to start. The activity class is read from the
 * launcher intent's component, so the test builds whichever activity the launcher names.
 */
package app.login

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.belriria.student.BelririaApplication
import com.belriria.student.feature.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreen

/** A Neptun link opens the app, and its Continue logs the learner in as a Neptun member and opens the dashboard. */
@RunWith(RobolectricTestRunner::class)
class NeptunLinkLoginTest {

    @Test
    fun aNeptunLinkLogsInAndOpensTheDashboard() {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .setData(Uri.parse("https://belriria.app.link/neptun?openKey=907&token=nt-4711&instituteId=ELTE&lang=en"))
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), launch).setup().get()
        val root = StartScreen.awaitFirstScreen(activity).requireView().rootView

        StartScreen.tap(root, "Continue")
        var started: Intent? = null
        // Up to 100 rounds of one second idle; on a timeout started stays null, and the
        // assertEquals below then fails with the visible texts as its message.
        repeat(100) { if (started == null) { StartScreen.idle(1000); started = shadowOf(activity).nextStartedActivity } }

        val user = StartScreen.runWithMainLooper { app.appComponent.userRepositoryProvider.get().getUser() }
        assertTrue(user.isNeptunMember && user.token != null)
        assertEquals(StartScreen.visibleTexts(root).toString(), DashboardActivity::class.java.name, started?.component?.className)
    }

    companion object {
        /**
         * Starts the back end once, before all tests of the class.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
