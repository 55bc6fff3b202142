/*
 * Each test logs in as a guest and opens SettingsActivity, then finds rows by their visible
 * titles. The purchase test records a purchase in the billing test store and with the back end,
 * restores it, and opens PRO details. The consent test opens the privacy sheet twice, around
 * saving a change, and checks both the stored settings and the switches. The slow-audio test
 * toggles its switch and reads the setting fetched back. switchOf finds a row's switch by climbing
 * from the row's title to the RecyclerView item and searching that item.
 */
package settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import com.belriria.student.BelririaApplication
import com.belriria.student.feature.dashboard.settings.consent_settings.ConsentModeSettingsFragment
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.flow.first
import com.android.billingclient.api.BillingClient
import com.belriria.student.feature.dashboard.settings.pro_details.ProDetailsFragment
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/**
 * The settings list offers a guest the purchase restore, joining a class, slow audio (whose switch changes the stored
 * setting) and the privacy settings, whose consent is saved and shown again.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun theSettingsListShowsAGuestsSettings() {
        StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java))
        val texts = StartScreen.visibleTexts(activity.window.decorView)

        assertTrue(texts.toString(), texts.containsAll(listOf("Restore purchase", "Join a class", "Slow audio", "Privacy settings")))
    }

    @Test
    fun aProUsersProDetailsRowOpensTheSubscriptionScreen() {
        StartScreen.logInAsGuest()
        // The token names the purchase that the back end is told about below.
        val token = BillingClient.addPurchaseForTests("pro_12_months", BillingClient.ProductType.SUBS)
        try {
            // backend is null when the back end runs elsewhere, and then the purchase cannot be
            // recorded.
            checkNotNull(StartScreen.backend) { "the back-end stand-in runs elsewhere" }.recordPurchase(token, "pro_12_months")
            val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java))
            val root = activity.window.decorView
            // Restoring shows a dialog closed with OK; only after that does the PRO details row
            // appear.
            StartScreen.tap(root, "Restore purchase")
            StartScreen.awaitTexts(root, listOf("OK"))
            StartScreen.tap(root, "OK")
            StartScreen.awaitTexts(root, listOf("PRO details"))
            StartScreen.tap(root, "PRO details")

            assertTrue(StartScreen.currentScreen(activity).toString(), StartScreen.currentScreen(activity) is ProDetailsFragment)
        } finally {
            // Cleared in finally, so even a failed test leaves no purchase for the next one.
            BillingClient.clearPurchasesForTests()
        }
    }

    @Test
    fun theConsentSavedFromThePrivacySettingsIsKeptAndShownAgain() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        val activity = StartScreen.open(Intent(app, SettingsActivity::class.java)) as FragmentActivity
        // Opens the sheet anew on each call and returns it once its "Analytical" row is shown.
        val consentSheet = {
            StartScreen.tap(activity.window.decorView, "Privacy settings")
            val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager
            host.fragments.filterIsInstance<ConsentModeSettingsFragment>().single().also { StartScreen.awaitTexts(it.requireView(), listOf("Analytical")) }
        }
        // Binds each lookup to the given sheet's view, so the switch is found again after the
        // sheet reopens.
        val switchOf = { sheet: ConsentModeSettingsFragment, title: String -> switchOf(sheet.requireView(), title) }

        val sheet = consentSheet()
        assertFalse(switchOf(sheet, "Marketing").isChecked)
        // performClick toggles the switch as a tap would.
        switchOf(sheet, "Marketing").performClick()
        StartScreen.idle()
        assertTrue("the switch shows on", switchOf(sheet, "Marketing").isChecked)
        StartScreen.tap(sheet.requireView(), "Save")
        // A longer wait, so the save finishes and the sheet closes before the checks.
        StartScreen.idle(10000)

        assertFalse("the sheet closes once saved", sheet.isAdded)
        assertTrue(StartScreen.currentScreen(activity) is SettingsFragment)
        // Cast so the test can call getSetting on the repository.
        val settings = app.appComponent.userSettingsRepositoryFactory.get() as UserSettingsRepository
        // The default false is what a missing setting reads as, so only a stored true passes.
        assertTrue(StartScreen.runWithMainLooper { settings.getSetting(UserSettingKey.MARKETING_CONSENT_ACCEPTED, false).first() })
        assertFalse(StartScreen.runWithMainLooper { settings.getSetting(UserSettingKey.ANALYTICAL_CONSENT_ACCEPTED, false).first() })
        // A freshly opened sheet must show the saved consent, not just the state toggled earlier.
        val again = consentSheet()
        assertTrue(switchOf(again, "Marketing").isChecked)
        assertFalse(switchOf(again, "Analytical").isChecked)
    }

    @Test
    fun theSlowAudioSwitchShowsAndChangesTheStoredSetting() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        val settings = app.appComponent.userSettingsRepositoryFactory.get() as UserSettingsRepository
        // fetchSettings runs before each read, so the value checked is the one fetched back.
        val stored = { StartScreen.runWithMainLooper { settings.fetchSettings(); settings.getSetting(UserSettingKey.SLOW_AUDIO_PLAYBACK, false).first() } }
        // Opens a new SettingsActivity on each call, so the second check reads a freshly built
        // screen.
        val slowAudio = { switchOf(StartScreen.open(Intent(app, SettingsActivity::class.java)).window.decorView, "Slow audio") }

        val switch = slowAudio()
        assertTrue(switch.isShown)
        assertFalse(stored())
        assertFalse(switch.isChecked)
        switch.performClick()
        StartScreen.idle()

        assertTrue("the server keeps slow audio on", stored())
        assertTrue("Settings opened again shows it on", slowAudio().isChecked)
    }

    /**
     * Takes the first TextView whose text equals the title and climbs until its parent is the
     * RecyclerView, which makes it the whole row; the row must then hold exactly one switch.
     */
    private fun switchOf(root: View, title: String): MaterialSwitch {
        var row = views(root).first { it is TextView && it.text.toString() == title }
        while (row.parent !is RecyclerView) row = row.parent as View
        return views(row).filterIsInstance<MaterialSwitch>().single()
    }

    /**
     * Lists the view and all its descendants depth first, parent before children, so the first
     * match is the one highest and earliest in the tree.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
