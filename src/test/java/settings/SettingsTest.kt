package settings

import android.content.Intent
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** The settings list offers a guest the purchase restore, joining a class, slow audio and the privacy settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun theSettingsListShowsAGuestsSettings() {
        StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java))
        val texts = StartScreen.visibleTexts(activity.window.decorView)

        assertTrue(texts.toString(), texts.containsAll(listOf("Restore purchase", "Join a class", "Slow audio", "Privacy settings")))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
