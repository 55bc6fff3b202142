package start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.belriria.student.model.user.User
import com.belriria.student.BelririaApplication
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import server.BackendServer
import server.OpenIdProvider

/** The start of the app in Robolectric, shared by [StartRunner] and [StartTest]. */
object StartScreen {

    /**
     * System property with the back end's base URL. startBackend fills it only when it is unset or
     * empty.
     */
    const val API_URL_PROPERTY = "belriria.api.url"

    /** The back-end stand-in that [startBackend] started in this JVM, if it started one. */
    var backend: BackendServer? = null
        /**
         * Only startBackend assigns it. It stays null when a URL was given beforehand.
         */
        private set

    /**
     * Starts the back-end stand-in and the school's OpenID provider stand-in (https) on free ports and points the app
     * at them (settings api.url, dkt_login_uri), unless a URL is given already.
     */
    fun startBackend() {
        if (System.getProperty(API_URL_PROPERTY).isNullOrEmpty()) {
            // Port 0 lets the server pick a free port.
            val url = BackendServer.start(0).also { backend = it }.getBaseUrl()
            System.setProperty(API_URL_PROPERTY, if (url.endsWith("/")) url else "$url/")
            // The provider starts only together with the back end, and only when no login URI is
            // set.
            if (System.getProperty("belriria.dkt_login_uri").isNullOrEmpty())
                System.setProperty("belriria.dkt_login_uri", OpenIdProvider.start(0).getBaseUrl())
        }
    }

    /**
     * Starts the activity that the manifest's MAIN/LAUNCHER intent resolves to, up to resumed and visible; opened
     * from [link] when one is given.
     */
    fun launch(link: Uri? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's platform credential service answers no request: absent, as on a phone without one, so that
        // androidx.credentials asks the manifest's provider (the stand-in for Google Play services')
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val intent = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
            "the manifest has no MAIN/LAUNCHER activity"
        }.setData(link)
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup().get()
    }

    /** Runs the main looper (and lets background work post to it) until a screen is up in the nav host. */
    fun awaitFirstScreen(activity: Activity, timeout: Duration = Duration.ofSeconds(30)): Fragment {
        val deadline = System.nanoTime() + timeout.toNanos()
        while (true) {
            runMainLooper()
            val screen = currentScreen(activity)
            if (screen != null) {
                // Ten more rounds of about 100 ms of looper time and a 20 ms sleep each.
                repeat(10) { runMainLooper() } // let the data the screen asked for arrive
                return screen
            }
            // Checked after each round, so a screen that came up late in the last round is still
            // returned.
            check(System.nanoTime() < deadline) { "no screen came up in ${activity.javaClass.name} within $timeout" }
        }
    }

    /**
     * Runs [block] off the main thread while the main looper keeps running, as the app's coroutines do (what they post
     * to the main thread runs), and gives its result.
     */
    fun <T> runWithMainLooper(timeout: Duration = Duration.ofSeconds(30), block: suspend () -> T): T {
        // The block runs on another thread, because anything it waits on that is posted to the
        // main thread runs only while this thread drives the looper.
        val result = CompletableFuture.supplyAsync { runBlocking { block() } }
        val deadline = System.nanoTime() + timeout.toNanos()
        while (!result.isDone) {
            runMainLooper()
            check(System.nanoTime() < deadline) { "no result within $timeout" }
        }
        // Rethrows a failure of the block, wrapped in an ExecutionException.
        return result.get()
    }

    /** Lets the main looper (and the background work that posts to it) run for [millis]. */
    fun idle(millis: Long = 3000) {
        // One round per 100 ms: 3000 gives 30 rounds, and under 100 gives none.
        repeat((millis / 100).toInt()) { runMainLooper() }
    }

    /** The visible texts under [root] once they hold each of [expected] (or, after [timeout], as they are then). */
    fun awaitTexts(root: View, expected: List<String>, timeout: Duration = Duration.ofSeconds(30)): List<String> {
        val deadline = System.nanoTime() + timeout.toNanos()
        var texts = visibleTexts(root)
        // Each expected text only has to appear within some visible text. An empty list returns at
        // once. On timeout nothing is thrown, and the caller's assertion fails instead.
        while (!expected.all { e -> texts.any { e in it } } && System.nanoTime() < deadline) {
            runMainLooper()
            texts = visibleTexts(root)
        }
        return texts
    }

    /** Starts [intent]'s activity up to resumed and lets it settle. */
    fun open(intent: Intent): Activity {
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup().get().also { idle() }
    }

    /** Logs in as a new guest (trial) user, as the welcome screen's start does, and keeps the session. */
    fun logInAsGuest(): User = runWithMainLooper {
        val component = (RuntimeEnvironment.getApplication() as BelririaApplication).appComponent
        val user = component.authenticatorApiProvider.get().loginAsTrial(null, true, false, false, false).first()
        component.userRepositoryProvider.get().saveUserSession(user)
        component.userRepositoryProvider.get().saveUser(user)
        user
    }

    /** Taps the clickable view that shows [text] (or holds a text view that does) under [root]. */
    fun tap(root: View, text: String) {
        var view = findText(root, text) ?: error("no '$text' on screen: ${visibleTexts(root)}")
        // Climbs to the nearest clickable ancestor. If there is none, the click goes to the
        // topmost view.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        idle()
    }

    private fun findText(view: View, text: String): View? = when {
        // A hidden view hides its whole subtree.
        !view.isShown -> null
        view is TextView && view.text?.toString()?.trim() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun runMainLooper() {
        // Advances the main looper's clock by 100 ms and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Gives background threads time to post to the main looper.
        Thread.sleep(20)
    }

    /** The nav host's current screen, once it is resumed and laid out on screen. */
    fun currentScreen(activity: Activity): Fragment? {
        val host = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<NavHostFragment>()?.firstOrNull() ?: return null
        val fragments = host.childFragmentManager
        // Falls back to the last added child when the nav host has set no primary fragment.
        val screen = fragments.primaryNavigationFragment ?: fragments.fragments.lastOrNull() ?: return null
        val view = screen.view ?: return null
        // A width above zero means the view has been laid out.
        return screen.takeIf { it.isResumed && view.isShown && view.width > 0 }
    }

    /** The texts of the visible text views (and buttons) under [view], in layout order. */
    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Blank texts are dropped. A TextView's subtree, such as a button's, is not searched
        // further.
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text views (and buttons) under [view], shown or not, in layout order. */
    fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the link [link] in the text under [root] that holds [text]. */
    fun tapLink(root: View, text: String, link: String) {
        // Matches by substring, and throws when no text view holds the text, hidden ones included.
        val view = textViews(root).first { text in it.text.toString() }
        val spanned = view.text as Spanned
        // The first occurrence of the link is used. Exactly one clickable span must cover it, or
        // single throws.
        val start = spanned.indexOf(link)
        spanned.getSpans(start, start + link.length, ClickableSpan::class.java).single().onClick(view)
        idle()
    }

    /** Draws [view] into a PNG file (real pixels under @GraphicsMode(NATIVE)). */
    fun screenshot(view: View, file: File): File {
        // createBitmap throws for a zero width or height, so the view must be laid out first.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // absoluteFile gives a relative path such as target/x.png a parent to create.
        file.absoluteFile.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 is ignored.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
