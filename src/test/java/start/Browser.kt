package start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The phone's web browser, which Robolectric doesn't have, doing its part of a sign-in in the browser (AppAuth's
 * authorization request) and nothing more: it is installed as a package that views http and https pages, loads the
 * page that the app opens, and hands the redirect that the page answers to the app.
 */
object Browser {

    /**
     * The sign-in page must open in this package; signIn checks the started intent's package
     * against it.
     */
    private const val PACKAGE = "org.example.browser"

    /** Installs the browser package with Robolectric's package manager, as a phone has one. */
    fun install() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = PACKAGE
            versionName = "1.0"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0123456789abcdef"))
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
        val browser = ComponentName(PACKAGE, "$PACKAGE.BrowserActivity")
        // A VIEW intent for an http or https link with the BROWSABLE category resolves to this
        // activity. DEFAULT lets implicit intents without that category match too.
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /**
     * Does the browser's part of the sign-in that [activity] started with [signIn] (AppAuth's authorization activity):
     * the authorization activity opens the sign-in page in the browser; the browser loads it and opens the redirect it
     * answers, which the app's redirect activity takes; the authorization activity's result goes back to [activity].
     */
    fun signIn(activity: Activity, signIn: Intent) {
        // setup runs the authorization activity to resumed, and on the way there it starts the
        // sign-in page.
        val authorization = Robolectric.buildActivity(activityClass(signIn), signIn).setup()
        val page = checkNotNull(shadowOf(authorization.get()).nextStartedActivity) { "the sign-in page was not opened" }
        check(page.`package` == PACKAGE) { "the sign-in page opened outside the browser: $page" }
        // The sign-in page's Location is taken as the redirect URI, unchanged.
        val redirect = Uri.parse(load(page.data.toString()))
        val view = Intent(Intent.ACTION_VIEW, redirect).addCategory(Intent.CATEGORY_BROWSABLE)
        // Only the first matching activity is used when several take the redirect.
        val receiver = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(view, 0)
            .firstOrNull()?.activityInfo ?: error("no activity of the app takes the redirect $redirect")
        // The intent is made explicit so that activityClass can read its component.
        view.setClassName(receiver.packageName, receiver.name)
        val redirectActivity = Robolectric.buildActivity(activityClass(view), view).setup().get()
        val response = checkNotNull(shadowOf(redirectActivity).nextStartedActivity) { "the redirect was not handed on" }
        // The response reaches the authorization activity as a new intent, as the redirect
        // activity hands it on. It then sets its result.
        authorization.pause().newIntent(response).resume()
        val result = shadowOf(authorization.get())
        // The result is delivered against the same signIn intent, as onActivityResult for that
        // request.
        shadowOf(activity).receiveResult(signIn, result.resultCode, result.resultIntent)
    }

    /** Loads [url] as the browser does and gives the page's redirect (its Location). */
    private fun load(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        // Without this, the connection would follow the redirect, and the Location of the first
        // answer would be lost.
        connection.instanceFollowRedirects = false
        try {
            return connection.getHeaderField("Location")
                ?: error("the sign-in page answered ${connection.responseCode} without a redirect")
        } finally {
            // Disconnects also when there is no Location and the error is thrown.
            connection.disconnect()
        }
    }

    /**
     * Only explicit intents: a null component throws here.
     */
    private fun activityClass(intent: Intent) = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
}
