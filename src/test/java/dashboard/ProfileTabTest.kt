/*
 * Drives the dashboard's Profile tab under Robolectric against a backend that the companion's
 * @BeforeClass hook starts once for the whole class. Most tests log in as a guest, open
 * DashboardActivity through StartScreen, tap the "Profile" tab and then wait for the texts they
 * expect, because the tab fills in asynchronously. The assertions read the ProfileFragment's
 * binding, the fragments that clicks bring up, or the intents the activity starts. The waits
 * written out here are bounded loops that idle the main looper between checks, so a screen that
 * never settles fails an assertion instead of hanging.
 */
package dashboard

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import databinding.FragmentProfileBinding
import kotlin.reflect.KClass
import androidx.navigation.fragment.NavHostFragment
import com.belriria.student.feature.billing.info.InfoFragment
import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment
import com.belriria.student.feature.dashboard.learning.lesson.streak.info.StreakInfoFragment
import com.belriria.student.feature.dashboard.level_chooser.RendaToFragment
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import lesson.LessonExercises
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import androidx.appcompat.view.menu.MenuBuilder
import com.belriria.student.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import kotlinx.coroutines.flow.first
import com.belriria.student.BelririaApplication

/**
 * The dashboard's Profile tab shows the learner's level, looked up by the number the server gives it, the learning
 * results and the picture from the server, and opens the screen of each action row.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    @Test
    fun theProfileTabShowsTheLearnersLevel() {
        StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        StartScreen.tap(activity.window.decorView, "Profile")
        // The check below matches "First steps" as a substring, so any visible text that merely
        // contains it passes.
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("First steps"))

        // The text alone could come from another screen, so the current screen must also be the
        // ProfileFragment.
        assertTrue(StartScreen.currentScreen(activity) is ProfileFragment)
        assertTrue(texts.toString(), texts.any { "First steps" in it })
    }

    @Test
    fun afterALessonTheProfileTabShowsTheLearnersResultsAndPicture() {
        // Lesson 201 is played through to its end first, so that the profile has stars, a perfect
        // lesson and a one-day streak to show.
        val lesson = LessonExercises.openLesson(201L)
        // past the flash card, the answer, its check, the feedback and the lesson's result
        listOf("Continue", "coffee", "Continue", "Continue", "Continue").forEach { StartScreen.tap(lesson.window.decorView, it) }
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        StartScreen.tap(activity.window.decorView, "Profile")
        // The cast throws ClassCastException if the Profile tap did not end on ProfileFragment.
        val binding = (StartScreen.currentScreen(activity) as ProfileFragment).binding
        val image = binding.userInfoHeaderView.profileImageLayout.image
        // Polls up to 100 times with 100 ms of idling each, which is at most about ten seconds of
        // looper time. It stops idling once the stars ticker has text and the avatar holds a
        // BitmapDrawable, which means the server's picture has been decoded. After both conditions
        // hold, the remaining iterations do nothing.
        repeat(100) { if (binding.starsCard.tickerPrimary.text == null || image.drawable !is BitmapDrawable) StartScreen.idle(100) }

        // the lesson's three stars, one perfect lesson, a streak of one day
        assertEquals(listOf("3", "1", "1"), listOf(binding.starsCard.tickerPrimary.text, binding.starsCard.tickerTertiary.text, binding.streakCard.tickerPrimary.text))
        // The drawable's toString is the failure message, so a placeholder that is still showing
        // is reported by its class.
        assertTrue("${image.drawable}", image.drawable is BitmapDrawable)
    }

    @Test
    fun eachActionRowOpensItsScreen() {
        StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        val root = activity.window.decorView
        StartScreen.tap(root, "Profile")
        StartScreen.awaitTexts(root, listOf("First steps", "Leaderboard"))
        val profile = StartScreen.currentScreen(activity) as ProfileFragment
        val navController = NavHostFragment.findNavController(profile)
        // Each pair maps a view, picked from the binding, to the fragment class that a click on it
        // must open. Leaderboard and certificates both lead to InfoFragment. Lambdas are used so
        // that every click reads profile.binding as it is after the previous row's back
        // navigation.
        val rows = listOf<Pair<(FragmentProfileBinding) -> View, KClass<*>>>(
            { it: FragmentProfileBinding -> it.userInfoHeaderView.nameTextView } to StreakCalendarFragment::class,
            { it: FragmentProfileBinding -> it.userInfoHeaderView.levelNameTextView } to RendaToFragment::class,
            { it: FragmentProfileBinding -> it.streakInfoAction } to StreakInfoFragment::class,
            { it: FragmentProfileBinding -> it.leaderboardAction } to InfoFragment::class,
            { it: FragmentProfileBinding -> it.certificatesAction } to InfoFragment::class,
        )
        // Rows run in order, and each one is undone with popBackStack before the next one runs, so
        // every click starts from the Profile tab.
        for ((row, screen) in rows) {
            row(profile.binding).performClick()
            StartScreen.idle()
            val shown = LessonExercises.shown((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager)
            // The assertion searches all shown fragments, so the target may sit beside the profile
            // instead of replacing it. The message names the expected class and lists what was
            // found.
            assertTrue("$screen: $shown", shown.any { screen.isInstance(it) })
            navController.popBackStack()
            StartScreen.idle()
        }
        // Settings starts a separate activity, so the check reads the shadow's record of started
        // intents instead of the fragment list.
        StartScreen.tap(root, "Settings")
        // A null component makes className null, and the equality fails.
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        StartScreen.tap(root, "Contact us")
        // Robolectric's nextStartedActivity removes the intent it returns, so reading the Settings
        // intent first leaves the contact intent as the next one.
        var email: Intent? = null
        // Polls up to 50 times. When no intent has started yet, the elvis branch idles 100 ms and
        // leaves email null for the next try; once email is set, the remaining iterations do
        // nothing.
        repeat(50) { if (email == null) email = shadowOf(activity).nextStartedActivity ?: null.also { StartScreen.idle(100) } }
        // The started intent carries the mail intent as its EXTRA_INTENT extra, as a chooser does,
        // and that inner intent's action must be ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, email?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.action)
    }

    @Test
    fun theLanguageOnTheProfileTabOpensTheLanguageChooser() {
        StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        StartScreen.tap(activity.window.decorView, "Profile")
        StartScreen.awaitTexts(activity.window.decorView, listOf("English"))
        StartScreen.tap(activity.window.decorView, "English")
        // "English" is awaited twice: first as the language label on the profile, then as the same
        // word on the chooser. Only the currentScreen check below tells the two screens apart.
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("English"))

        assertTrue(StartScreen.currentScreen(activity) is LanguageChooserFragment)
        assertTrue(texts.toString(), "English" in texts)
    }

    @Test
    fun theToolbarsReviewItemOpensTheLeaveReviewScreen() {
        StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        StartScreen.tap(activity.window.decorView, "Profile")
        val profile = StartScreen.currentScreen(activity) as ProfileFragment
        // A lambda, so each read fetches the item from the toolbar's menu as it is at that moment.
        val item = { profile.binding.toolbar.menu.findItem(R.id.action_leave_review) }
        // shown once the user refresh brings the stand-in's review switch, on by default
        repeat(50) { if (!item().isVisible) StartScreen.idle(100) }
        // The item is then dispatched through MenuBuilder.performItemAction with flags 0, which
        // selects it in the same way a tap on the item would.
        assertTrue(item().isVisible)
        (profile.binding.toolbar.menu as MenuBuilder).performItemAction(item(), 0)
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("Tell us what you think"))

        assertTrue(StartScreen.currentScreen(activity) is LeaveReviewFragment)
        assertTrue(texts.toString(), "Tell us what you think" in texts)
        // the learner's switch turned off on the server hides the item
        NavHostFragment.findNavController(profile).popBackStack()
        // The repository comes from the application's DI component, so writes to it go through the
        // app's own settings path.
        val settings = (RuntimeEnvironment.getApplication() as BelririaApplication).appComponent.userSettingsRepositoryFactory.get() as UserSettingsRepository
        // first() suspends until the settings flow emits once with the learner's review switch
        // turned off, and StartScreen.runWithMainLooper runs that wait.
        StartScreen.runWithMainLooper { settings.observeSettings(mapOf(UserSettingKey.SHOW_REX_NEW_APP_REVIEW to false)).first() }
        // One idle lets the changed setting reach the toolbar before the item is checked as
        // hidden.
        StartScreen.idle()
        assertFalse(item().isVisible)
    }

    companion object {
        /**
         * Runs once before all of the class's tests, and every test here relies on the backend it
         * starts.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
