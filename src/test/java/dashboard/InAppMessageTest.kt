/*
 * Checks that an in-app message shown on the dashboard leads back to the Learn tab when closed
 * with Back, and is not shown again. The first dashboard only serves to accept the consent dialog.
 * Each later dashboard is a new activity built from the same intent, so whatever carries over
 * between them lives in the app rather than in an activity.
 */
package dashboard

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.belriria.student.BelririaApplication
import com.belriria.student.feature.choice_dialog.ChoiceFragment
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.in_app_message.InAppMessageFragment
import lesson.LessonExercises
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** The Learn tab shows the learner's unread in-app messages, one at a time. */
@RunWith(RobolectricTestRunner::class)
class InAppMessageTest {

    @Test
    fun aMessageWithNoButtonsIsLeftWithBackAndNotShownAgain() {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        StartScreen.logInAsGuest()
        // the app was opened from the launcher, without a link
        app.appComponent.deeplinkProcessorProvider.get().process(null)
        val first = StartScreen.open(Intent(app, DashboardActivity::class.java)) as FragmentActivity
        // single() fails the test unless exactly one consent dialog is shown, and the tap searches
        // from the root of the dialog's view.
        val consent = LessonExercises.shown(first.supportFragmentManager).filterIsInstance<ChoiceFragment>().single()
        StartScreen.tap(consent.requireView().rootView, "Accept")

        val activity = StartScreen.open(Intent(app, DashboardActivity::class.java)) as FragmentActivity
        val screen = activity.window.decorView
        // The message appears after "Open the shop" is tapped on the screen that reads "Go Pro",
        // and it must then be the current screen.
        StartScreen.awaitTexts(screen, listOf("Go Pro"))
        StartScreen.tap(screen, "Open the shop")
        StartScreen.awaitTexts(screen, listOf("Your teacher wrote"))
        assertTrue(StartScreen.currentScreen(activity) is InAppMessageFragment)
        // Back goes through the activity's OnBackPressedDispatcher, the same path a system Back
        // press takes.
        activity.onBackPressedDispatcher.onBackPressed()
        StartScreen.idle()

        assertTrue(StartScreen.currentScreen(activity).toString(), StartScreen.currentScreen(activity) is LearnFragment)
        // A new dashboard must open on the Learn tab without the message, which shows that
        // dismissing it was remembered.
        val again = StartScreen.open(Intent(app, DashboardActivity::class.java))
        assertFalse(StartScreen.visibleTexts(again.window.decorView).contains("Your teacher wrote"))
        assertTrue(StartScreen.currentScreen(again).toString(), StartScreen.currentScreen(again) is LearnFragment)
    }

    /**
     * The back end is started once for all tests of the class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
