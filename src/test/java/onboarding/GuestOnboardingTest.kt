/*
 * Launches the app as a new user and taps through the welcome screen and four choosers by their
 * visible labels. Each chooser takes a choice and then Continue, in order: target language,
 * course, source language and level. The test then checks the resumed fragments for
 * ElmeNiaFragment and reads the stored user to confirm each choice was saved.
 */
package onboarding

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belriria.student.BelririaApplication
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaFragment
import lesson.LessonExercises
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreen

/** A new user starts as a guest on the welcome screen and goes through the onboarding choosers. */
@RunWith(RobolectricTestRunner::class)
class GuestOnboardingTest {

    @Test
    fun aGuestChoosesTheLanguageCourseSourceLanguageAndLevelThenSeesTheStoryIntro() {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        // The notification permission is granted before launch, so the app starts with it already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = StartScreen.launch() as FragmentActivity
        val root = StartScreen.awaitFirstScreen(activity).requireView().rootView

        StartScreen.tap(root, "Continue")
        // Order matters: each label is tapped on the screen the previous Continue led to.
        listOf("English", "Continue", "General English for everyday life", "Continue", "Deutsch", "Continue", "A1", "Continue")
            .forEach { StartScreen.tap(root, it) }

        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is ElmeNiaFragment })
        val user = StartScreen.runWithMainLooper { app.appComponent.userRepositoryProvider.get().getUser() }
        assertEquals("en", user.targetLanguage?.code)
        assertEquals("de", user.sourceLanguage?.code)
        // Choosing A1 is stored as level 2.
        assertEquals(2, user.currentLevel)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
