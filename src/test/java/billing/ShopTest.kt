package billing

import android.content.Intent
import app.shop.ShopActivityArgs
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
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

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
