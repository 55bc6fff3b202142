package settings

import android.content.Intent
import com.android.billingclient.api.BillingClient
import com.belriria.student.feature.dashboard.settings.pro_details.ProDetailsFragment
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

    @Test
    fun aProUsersProDetailsRowOpensTheSubscriptionScreen() {
        StartScreen.logInAsGuest()
        val token = BillingClient.addPurchaseForTests("pro_12_months", BillingClient.ProductType.SUBS)
        try {
            checkNotNull(StartScreen.backend) { "the back-end stand-in runs elsewhere" }.recordPurchase(token, "pro_12_months")
            val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java))
            val root = activity.window.decorView
            StartScreen.tap(root, "Restore purchase")
            StartScreen.awaitTexts(root, listOf("OK"))
            StartScreen.tap(root, "OK")
            StartScreen.awaitTexts(root, listOf("PRO details"))
            StartScreen.tap(root, "PRO details")

            assertTrue(StartScreen.currentScreen(activity).toString(), StartScreen.currentScreen(activity) is ProDetailsFragment)
        } finally {
            BillingClient.clearPurchasesForTests()
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
