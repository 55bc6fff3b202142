/*
 * Launches the app from a promotion link whose code the back end rejects. After the first Continue
 * it expects the rejection message on InfoFragment and dismisses it with OK. It then goes through
 * the onboarding choosers as a guest with no code and expects ElmeNiaFragment among the resumed
 * fragments.
 */
package onboarding

import android.Manifest
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.belriria.student.BelririaApplication
import com.belriria.student.feature.billing.info.InfoFragment
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import lesson.LessonExercises
import start.StartScreen

/** A new user opens the app from a promotion code link (openKey 13, the code in c) and starts as a guest. */
@RunWith(RobolectricTestRunner::class)
class PromotionCodeTest {

    @Test
    fun aWrongCodeIsReportedAndTheLearnerThenStartsWithoutIt() {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The code travels in the c query parameter of the link that opens the app.
        val activity = StartScreen.launch(Uri.parse("https://belriria.app.link/promotion?openKey=13&c=NOPE99"))
        val root = StartScreen.awaitFirstScreen(activity).requireView().rootView

        StartScreen.tap(root, "Continue")
        // The rejection appears only after the welcome screen's Continue.
        val texts = StartScreen.awaitTexts(root, listOf("This promotion code is not valid."))
        // The texts found are the failure message, so a failed check shows what was on screen
        // instead.
        assertTrue(texts.toString(), StartScreen.currentScreen(activity) is InfoFragment)
        StartScreen.tap(root, "OK")
        StartScreen.tap(root, "Continue")
        listOf("English", "Continue", "General English for everyday life", "Continue", "Deutsch", "Continue", "A1", "Continue")
            .forEach { StartScreen.tap(root, it) }

        // launch returns a plain activity, so it is cast to reach its supportFragmentManager.
        val shown = LessonExercises.shown((activity as FragmentActivity).supportFragmentManager)
        assertTrue(shown.toString(), shown.any { it is ElmeNiaFragment })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
