package onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belriria.student.BelririaApplication
import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment
import lesson.LessonExercises
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreen

/** A new guest whose account is in the onboarding sale's A/B group reaches the sales offer after the story intro. */
@RunWith(RobolectricTestRunner::class)
class OnboardingSalesTest {

    @Test
    fun aNewGuestReachesTheSalesOfferAfterTheStoryIntroAndItsIntroLesson() {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = StartScreen.launch() as FragmentActivity
        val root = StartScreen.awaitFirstScreen(activity).requireView().rootView

        StartScreen.tap(root, "Continue")
        listOf("English", "Continue", "General English for everyday life", "Continue", "Deutsch", "Continue", "A1", "Continue")
            .forEach { StartScreen.tap(root, it) }
        repeat(3) { StartScreen.tap(root, "Continue") } // the story intro's stages
        StartScreen.tap(root, "Start the test")

        val sales = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<OnboardingSalesFragment>().single()
        // the offer first plays its intro lesson; the lesson screen hands its result back
        val lesson = shadowOf(activity).nextStartedActivity
        shadowOf(activity).receiveResult(lesson, Activity.RESULT_OK, Intent())
        val texts = StartScreen.awaitTexts(sales.requireView(), listOf("Only "))
        assertTrue(texts.toString(), texts.any { it.startsWith("Only ") })
        assertTrue(!sales.binding.loadingOverlay.isShown)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
