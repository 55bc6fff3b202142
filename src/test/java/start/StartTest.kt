package start

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.belriria.student.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherIntentLeadsANewUserToTheWelcomeScreen() {
        val screen = StartScreen.awaitFirstScreen(StartScreen.launch())

        assertEquals(R.id.welcomeFragment, NavHostFragment.findNavController(screen).currentDestination?.id)
        assertEquals("com.belriria.student.feature.onboarding.welcome.WelcomeFragment", screen.javaClass.name)
        assertTrue(screen.requireView().findViewById<View>(R.id.continueButton)?.isShown == true)
        assertTrue(screen.requireView().findViewById<View>(R.id.loginOptionsButton)?.isShown == true)
    }

    companion object {
        /**
         * Runs once for the class; a back-end URL already set in the system property is left as it
         * is.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
