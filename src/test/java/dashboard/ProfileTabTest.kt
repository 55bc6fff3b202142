package dashboard

import android.content.Intent
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment
import com.belriria.student.feature.analytics.leave_review.ReviewType
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import navigation.NavigationHelper
import profile.ToLeaveReviewAction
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

    @Test
    fun theLanguageOnTheProfileTabOpensTheLanguageChooser() {
        StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        StartScreen.tap(activity.window.decorView, "Profile")
        StartScreen.awaitTexts(activity.window.decorView, listOf("English"))
        StartScreen.tap(activity.window.decorView, "English")
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("English"))

        assertTrue(StartScreen.currentScreen(activity) is LanguageChooserFragment)
        assertTrue(texts.toString(), "English" in texts)
    }

    @Test
    fun theReviewActionOpensTheLeaveReviewScreen() {
        StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        StartScreen.tap(activity.window.decorView, "Profile")
        val profile = StartScreen.currentScreen(activity) as ProfileFragment
        NavigationHelper.navigate(androidx.navigation.fragment.NavHostFragment.findNavController(profile), ToLeaveReviewAction(ReviewType.App))
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("Tell us what you think"))

        assertTrue(StartScreen.currentScreen(activity) is LeaveReviewFragment)
        assertTrue(texts.toString(), "Tell us what you think" in texts)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
