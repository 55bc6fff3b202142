package app.login

import android.Manifest
import android.content.Intent
import com.belriria.student.BelririaApplication
import com.belriria.student.feature.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Browser
import start.StartScreen

/**
 * Log in with KRETA: the welcome screen's button opens the school's sign-in (the OpenID provider stand-in) in the
 * browser, whose redirect back to the app logs the learner in as a DKT member and opens the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class DktLoginTest {

    @Test
    fun welcomeLogsInWithKretaAndOpensTheDashboard() {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Browser.install()
        val activity = StartScreen.launch()
        val root = StartScreen.awaitFirstScreen(activity).requireView().rootView

        StartScreen.tap(root, "Log in with KRETA")
        Browser.signIn(activity, awaitStarted(activity))
        val next = awaitStarted(activity)

        val user = StartScreen.runWithMainLooper { app.appComponent.userRepositoryProvider.get().getUser() }
        assertTrue(user.toString(), user.isDktMember && user.token != null)
        assertEquals(DashboardActivity::class.java.name, next.component?.className)
    }

    private fun awaitStarted(activity: android.app.Activity): Intent {
        var started: Intent? = null
        repeat(60) { if (started == null) { StartScreen.idle(500); started = shadowOf(activity).nextStartedActivity } }
        return checkNotNull(started) { "nothing was started: ${StartScreen.visibleTexts(activity.window.decorView)}" }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
