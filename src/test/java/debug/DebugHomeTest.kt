/*
 * Logs in as a guest, opens DebugActivity directly, and checks that its visible texts include that
 * guest's id and the "Debug lessons" entry. It runs against the backend started once for the
 * class.
 */
package debug

import android.content.Intent
import com.belriria.student.feature.debug.DebugActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** The debug menu shows who is logged in and offers its test screens. */
@RunWith(RobolectricTestRunner::class)
class DebugHomeTest {

    @Test
    fun theDebugMenuShowsTheLoggedInUser() {
        val user = StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), DebugActivity::class.java))
        val texts = StartScreen.visibleTexts(activity.window.decorView)

        // Both checks use whole-text matches, so the id must appear as a text of its own.
        assertTrue(texts.toString(), user.id.toString() in texts && "Debug lessons" in texts)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
