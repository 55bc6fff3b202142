package billing

import android.content.Intent
import app.shop.ShopActivityArgs
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.android.billingclient.api.BillingClient
import com.belriria.student.feature.billing.info.InfoFragment
import com.belriria.student.feature.billing.store_error.StoreErrorFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** The shop, opened as the dashboard opens it, offers the back end's products with the store's prices. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @Test
    fun theShopListsTheProductsAndOffersToRestoreAPurchase() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ShopActivity::class.java)
            .putExtras(ShopActivityArgs(ShopActivityStartDestination.Shop, ShopActivityMode.DASHBOARD).toBundle())
        val texts = StartScreen.visibleTexts(StartScreen.open(intent).window.decorView)

        assertTrue(texts.toString(), texts.containsAll(listOf("Pro 1 month", "Pro 12 months", "Restore purchase")))
    }

    @Test
    fun whenTheStoreCannotBeReachedTheShopShowsTheStoreError() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ShopActivity::class.java)
            .putExtras(ShopActivityArgs(ShopActivityStartDestination.Shop, ShopActivityMode.DASHBOARD).toBundle())
        BillingClient.setUnavailableForTests(true)
        try {
            val activity = StartScreen.open(intent)
            val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("Store unavailable"))

            assertTrue(StartScreen.currentScreen(activity) is StoreErrorFragment)
            assertTrue(texts.toString(), "Store unavailable" in texts)
        } finally {
            BillingClient.setUnavailableForTests(false)
        }
    }

    @Test
    fun restoringWithoutAPurchaseExplainsWhyOnTheInfoPage() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ShopActivity::class.java)
            .putExtras(ShopActivityArgs(ShopActivityStartDestination.Shop, ShopActivityMode.DASHBOARD).toBundle())
        val activity = StartScreen.open(intent)
        StartScreen.tap(activity.window.decorView, "Restore purchase")
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("OK"))

        assertTrue(texts.toString() + StartScreen.currentScreen(activity), StartScreen.currentScreen(activity) is InfoFragment)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
