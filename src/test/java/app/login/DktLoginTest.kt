/*
 * Drives three login flows end to end under Robolectric against a back end that is started once
 * for the class. Each test grants the notification permission and calls Browser.install before
 * launching, then walks the screens with StartScreen's tap and await helpers. awaitStarted polls
 * for the next intent that the app starts, so the test can follow each hand-off to Browser.signIn
 * and the intent that comes back. isPaid asks the back end over HTTP for the learner's payment
 * status, so the subscription checks read the server rather than the app's stored user. The third
 * test seeds a learner and a purchase before any screen runs, and clears the purchase in a finally
 * block.
 */
package app.login

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.android.billingclient.api.BillingClient
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import com.belriria.student.model.user.AuthenticationProvider
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import com.belriria.student.BelririaApplication
import com.belriria.student.feature.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Browser
import start.StartScreen

/**
 * Log in with KRETA: the welcome screen's button opens the school's sign-in (the OpenID provider stand-in) in the
 * browser, whose redirect back to the app logs the learner in as a DKT member and opens the dashboard; a sign-in that
 * the provider refuses (an unknown client) shows the app's error. A paid learner whom the school's 909 link signs in
 * with their school account switches to it and cancels their own subscription on the server.
 */
@RunWith(RobolectricTestRunner::class)
class DktLoginTest {

    @Test
    fun welcomeLogsInWithKretaAndOpensTheDashboard() {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Browser.install()
        val activity = StartScreen.launch()
        val root = StartScreen.awaitFirstScreen(activity).requireView().rootView

        StartScreen.tap(root, "Log in with KRETA")
        // The first intent started after the tap goes to Browser.signIn; the next one started is
        // where the app goes once the sign-in returns.
        Browser.signIn(activity, awaitStarted(activity))
        val next = awaitStarted(activity)

        // getUser runs through runWithMainLooper, and the assertion message prints the whole user
        // if it is not a DKT member with a token.
        val user = StartScreen.runWithMainLooper { app.appComponent.userRepositoryProvider.get().getUser() }
        assertTrue(user.toString(), user.isDktMember && user.token != null)
        assertEquals(DashboardActivity::class.java.name, next.component?.className)
    }

    @Test
    fun aSignInThatTheProviderRefusesShowsTheAppsError() {
        // Set before the launch so that the app's sign-in uses this client id, and cleared in the
        // finally block so the other tests in the class run without it.
        System.setProperty("belriria.dkt_client_id", "unknown-app")
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            Browser.install()
            val activity = StartScreen.launch()
            StartScreen.tap(StartScreen.awaitFirstScreen(activity).requireView().rootView, "Log in with KRETA")
            Browser.signIn(activity, awaitStarted(activity))
            // Up to 40 rounds of 500 ms idle, which is at most 20 s, until a dialog exists; once
            // one is found, the remaining rounds do nothing.
            repeat(40) { if (ShadowDialog.getLatestDialog() == null) StartScreen.idle(500) }

            val dialog = checkNotNull(ShadowDialog.getLatestDialog()) { "no error was shown" }
            assertTrue(StartScreen.visibleTexts(dialog.window!!.decorView).contains("The login service cannot be reached. Please try again later."))
        } finally {
            System.clearProperty("belriria.dkt_client_id")
        }
    }

    @Test
    fun aPaidLearnerSwitchesToTheSchoolAccountAndCancelsTheirSubscription() {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Browser.install()
        val repository = app.appComponent.userRepositoryProvider.get()
        // The learner is authenticated with the GOOGLE provider and saved both as the session and
        // as the user, so the settings screen opens already logged in; the token is kept for
        // isPaid.
        val learner = StartScreen.runWithMainLooper {
            repository.authenticate(true, "g-learner", "g-learner", AuthenticationProvider.GOOGLE, "android", "en", false, false, false, false, null, null, null).first()
                .also { repository.saveUserSession(it); repository.saveUser(it) }
        }
        // The purchase is added to the billing client and recorded on the back end under the same
        // product id before Restore purchase is tapped.
        val purchase = BillingClient.addPurchaseForTests("pro_12_months", BillingClient.ProductType.SUBS)
        try {
            checkNotNull(StartScreen.backend) { "the back-end stand-in runs elsewhere" }.recordPurchase(purchase, "pro_12_months")
            val settings = StartScreen.open(Intent(app, SettingsActivity::class.java)).window.decorView
            StartScreen.tap(settings, "Restore purchase")
            StartScreen.awaitTexts(settings, listOf("OK"))
            StartScreen.tap(settings, "OK")
            // Checked on the server, so this passes only if the restore reached the back end.
            assertTrue(isPaid(learner.token!!))
        } finally {
            // Runs even when an assertion fails, before the school-account part begins.
            BillingClient.clearPurchasesForTests()
        }

        // Drains the intents that the settings flow started, so the awaitStarted calls below take
        // only intents from the new launch.
        while (shadowOf(app).nextStartedActivity != null) Unit // what the settings started

        // the school's 909 link logs the school account in, and the switch offers it
        val activity = StartScreen.launch(Uri.parse("https://belriria.app.link/kreta?openKey=909&idp_id_token=school-student-7"))
        // The first intent started is the sign-in; the second opens the account switch as its own
        // activity.
        Browser.signIn(activity, awaitStarted(activity))
        val switch = StartScreen.open(awaitStarted(activity)).window.decorView
        // Each label is awaited before its tap, since the next step of the switch appears only
        // after the previous tap has been handled.
        StartScreen.tap(switch, "Log in with my school account")
        StartScreen.awaitTexts(switch, listOf("Continue"))
        StartScreen.tap(switch, "Continue")
        StartScreen.awaitTexts(switch, listOf("Cancel my subscription"))
        StartScreen.tap(switch, "Cancel my subscription")
        val texts = StartScreen.awaitTexts(switch, listOf("Your subscription has been cancelled."))

        assertTrue(texts.toString(), texts.contains("Your subscription has been cancelled."))
        // The same token now counts as unpaid, so the cancellation reached the server.
        assertFalse(isPaid(learner.token!!))
    }

    /** Whether the back end counts the learner of [token] as paid (their profile's payment status). */
    private fun isPaid(token: String): Boolean {
        // The path is appended without a slash, so the property's URL must end with one; reading
        // inputStream throws on an error status.
        val connection = URL(System.getProperty(StartScreen.API_URL_PROPERTY) + "1/users/profile").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        val profile = connection.inputStream.use { JsonParser.parseReader(it.reader()) }
        // Depth-first search: an object with a "payment" key returns that value, otherwise the
        // first nested value that yields one; arrays and primitives give null. For example,
        // {"data":{"payment":{"status":true}}} yields {"status":true}.
        fun payment(e: JsonElement): JsonObject? = when {
            e.isJsonObject && e.asJsonObject.has("payment") -> e.asJsonObject.getAsJsonObject("payment")
            e.isJsonObject -> e.asJsonObject.entrySet().firstNotNullOfOrNull { payment(it.value) }
            else -> null
        }
        // A profile with no payment object fails with the whole JSON in the message.
        return checkNotNull(payment(profile)) { "no payment in $profile" }.get("status").asBoolean
    }

    /**
     * Up to 60 rounds of 500 ms idle (30 s). nextStartedActivity removes the intent it returns, so
     * each call takes one intent, and polling stops once one is taken.
     */
    private fun awaitStarted(activity: android.app.Activity): Intent {
        var started: Intent? = null
        repeat(60) { if (started == null) { StartScreen.idle(500); started = shadowOf(activity).nextStartedActivity } }
        // On a timeout, the message lists the texts that are visible on the activity.
        return checkNotNull(started) { "nothing was started: ${StartScreen.visibleTexts(activity.window.decorView)}" }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
