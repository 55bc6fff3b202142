/*
 * Opens ShopActivity directly, with the ShopActivityArgs bundle a dashboard caller would put in
 * its intent, after logging in as a guest in each test, and reads what the screen shows through
 * StartScreen. The args' start destination chooses the first screen: the shop list, a sales offer
 * fetched by position, or Pro welcome. BillingClient's test switch makes the store unreachable for
 * one test and is reset in a finally block. The back end starts once for the class.
 */
package billing

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import lesson.LessonExercises
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import com.belriria.student.R
import com.belriria.student.feature.billing.sales.SalesFragment
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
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

/** The shop, opened as the dashboard opens it, offers the back end's products with the store's prices; a sales offer closes, and Pro welcome goes on. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @Test
    fun theShopListsTheProductsAndOffersToRestoreAPurchase() {
        // Every test here starts with a guest session, so the shop opens for a logged-in learner
        // without a purchase.
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ShopActivity::class.java)
            .putExtras(ShopActivityArgs(ShopActivityStartDestination.Shop, ShopActivityMode.DASHBOARD).toBundle())
        // Read without awaiting, so the products must already be on screen when open returns.
        val texts = StartScreen.visibleTexts(StartScreen.open(intent).window.decorView)

        assertTrue(texts.toString(), texts.containsAll(listOf("Pro 1 month", "Pro 12 months", "Restore purchase")))
    }

    @Test
    fun whenTheStoreCannotBeReachedTheShopShowsTheStoreError() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ShopActivity::class.java)
            .putExtras(ShopActivityArgs(ShopActivityStartDestination.Shop, ShopActivityMode.DASHBOARD).toBundle())
        // Set before the activity opens, so the shop's first contact with the store already fails.
        BillingClient.setUnavailableForTests(true)
        try {
            val activity = StartScreen.open(intent)
            // The label is awaited before the current screen is checked, since the error screen
            // appears only after the store call has failed.
            val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("Store unavailable"))

            assertTrue(StartScreen.currentScreen(activity) is StoreErrorFragment)
            assertTrue(texts.toString(), "Store unavailable" in texts)
        } finally {
            // Reset even when an assertion fails, so the other tests get a reachable store.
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
        // The guest has no purchase; "OK" is awaited as the sign that the restore has finished and
        // the info page is up.
        StartScreen.tap(activity.window.decorView, "Restore purchase")
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("OK"))

        // The message adds the current screen, so a failure shows where the restore ended.
        assertTrue(texts.toString() + StartScreen.currentScreen(activity), StartScreen.currentScreen(activity) is InfoFragment)
    }

    @Test
    fun theSalesOfferClosesFromItsToolbar() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        // The offer is fetched by position; its "Weekend sale" title is awaited below before the
        // screen is checked.
        val sales = ShopActivityStartDestination.Sales(SalesMode.FetchByPosition(SalesPosition.WEEKEND))
        val intent = Intent(app, ShopActivity::class.java)
            .putExtras(ShopActivityArgs(sales, ShopActivityMode.DASHBOARD).toBundle())
        val activity = StartScreen.open(intent)
        StartScreen.awaitTexts(activity.window.decorView, listOf("Weekend sale"))
        val screen = StartScreen.currentScreen(activity)
        assertTrue(screen.toString(), screen is SalesFragment)

        val toolbar = screen!!.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        (toolbar.menu as MenuBuilder).performItemAction(toolbar.menu.findItem(R.id.action_close), 0)
        StartScreen.idle()

        // Closing the offer finishes the whole activity, not only its fragment.
        assertTrue("the sales offer closes", activity.isFinishing)
    }

    @Test
    fun proWelcomeGoesOnOnceTheLearnerWithoutAnAccountClosesTheSignInOffer() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = Intent(app, ShopActivity::class.java)
            .putExtras(ShopActivityArgs(ShopActivityStartDestination.ProWelcome, ShopActivityMode.DASHBOARD).toBundle())
        val activity = StartScreen.open(intent) as FragmentActivity
        StartScreen.tap(activity.window.decorView, "Continue")

        val offer = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<ThirdPartyLoginFragment>().single()
        // The sign-in offer lists four options in its recycler view, checked before it is closed.
        assertEquals(4, offer.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        offer.requireView().findViewById<View>(R.id.closeButton)!!.performClick()
        StartScreen.idle()

        assertTrue("Pro welcome goes on", activity.isFinishing)
        // The result intent still reports SHOP_USER_SUBSCRIBED as true to the caller, even though
        // the offer was closed without signing in.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("SHOP_USER_SUBSCRIBED", false))
    }

    companion object {
        /**
         * Starts the back end once, before all tests of the class.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
