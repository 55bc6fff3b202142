package launcher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import app.lesson.action.LessonActivityArgs
import app.shop.ShopActivityArgs
import classroom.nav.ClassroomActivityArgs
import com.belriria.student.R
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.classroom.parent.ClassroomActivity
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.institutional_user.VeltaRexActivity
import com.belriria.student.feature.institutional_user.VeltaRexActivityMode
import com.belriria.student.feature.onboarding.OnboardingActivity
import com.belriria.student.feature.onboarding.OnboardingActivityArgs
import com.belriria.student.feature.onboarding.StartupAction
import com.belriria.student.feature.web_view.WebViewActivity
import com.belriria.student.model.classroom.ClassroomClass
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import veltarex.VeltaRexActivityArgs

/**
 * Starts the app's activities (shop, lesson, full-screen blocker, web view, the app from its start) and the outside
 * ones it sends the user to (Play Store, e-mail). Where a result launcher is given, the activity is started through it
 * so that the caller gets its result.
 */
object ActivityLauncher {

    private const val PLAY_STORE_PACKAGE = "com.android.vending"

    /** Extra of the token that another app starts this one with (see [isExternalLaunch]). */
    private const val EXTRA_EXTERNAL_ID_TOKEN = "idp_id_token"

    // ---- Shop ----

    /** Opens the shop at [start], in [mode]; through [launcher] when the caller wants the result. */
    @JvmStatic
    fun startShop(
        activity: Activity,
        start: ShopActivityStartDestination = ShopActivityStartDestination.Shop,
        mode: ShopActivityMode = ShopActivityMode.DASHBOARD,
        launcher: ActivityResultLauncher<Intent>? = null,
    ) {
        val intent = Intent(activity, ShopActivity::class.java)
            .putExtras(ShopActivityArgs(start, mode).toBundle())
        startActivity(activity, intent, launcher)
    }

    /** Same as [startShop]. */
    @JvmStatic
    fun start(
        activity: Activity,
        destination: ShopActivityStartDestination,
        mode: ShopActivityMode = ShopActivityMode.DASHBOARD,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
    ) = startShop(activity, destination, mode, resultLauncher)

    /** Same as [startShop]. */
    @JvmStatic
    fun launchForResult(
        activity: Activity,
        destination: ShopActivityStartDestination,
        mode: ShopActivityMode,
        launcher: ActivityResultLauncher<Intent>?,
    ) = startShop(activity, destination, mode, launcher)

    /** Same as [startShop]. */
    @JvmStatic
    fun launchShop(
        activity: Activity,
        destination: ShopActivityStartDestination,
        mode: ShopActivityMode,
        launcher: ActivityResultLauncher<Intent>?,
    ) = startShop(activity, destination, mode, launcher)

    /** Same as [startShop]. */
    @JvmStatic
    fun startShopActivity(
        activity: Activity,
        destination: ShopActivityStartDestination,
        mode: ShopActivityMode = ShopActivityMode.DASHBOARD,
        launcher: ActivityResultLauncher<Intent>? = null,
    ) = startShop(activity, destination, mode, launcher)

    /** Same as [startShop]. */
    @JvmStatic
    fun openShop(
        activity: Activity,
        destination: ShopActivityStartDestination = ShopActivityStartDestination.Shop,
        mode: ShopActivityMode = ShopActivityMode.DASHBOARD,
    ) = startShop(activity, destination, mode)

    /** Same as [startShop]. */
    @JvmStatic
    fun launchShopActivity(
        activity: Activity,
        destination: ShopActivityStartDestination,
        mode: ShopActivityMode = ShopActivityMode.DASHBOARD,
    ) = startShop(activity, destination, mode)

    // ---- Lesson ----

    /** Starts the lesson that [lessonArguments] describe; through [launcher] when the caller wants the result. */
    @JvmStatic
    fun startLesson(
        activity: Activity,
        lessonArguments: LessonArguments,
        launcher: ActivityResultLauncher<Intent>? = null,
    ) {
        val intent = Intent(activity, LessonActivity::class.java)
            .putExtras(LessonActivityArgs(lessonArguments).toBundle())
        startActivity(activity, intent, launcher)
    }

    /** Same as [startLesson]. */
    @JvmStatic
    fun launch(
        activity: Activity,
        lessonArguments: LessonArguments,
        launcher: ActivityResultLauncher<Intent>? = null,
    ) = startLesson(activity, lessonArguments, launcher)

    /** Same as [startLesson]. */
    @JvmStatic
    fun launchLesson(
        activity: Activity,
        lessonArguments: LessonArguments,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
    ) = startLesson(activity, lessonArguments, resultLauncher)

    /** Same as [startLesson]. */
    @JvmStatic
    fun openLesson(activity: Activity, lessonArguments: LessonArguments) = startLesson(activity, lessonArguments)

    /** Same as [startLesson]. */
    @JvmStatic
    fun startLessonActivity(activity: Activity, lessonArguments: LessonArguments) = startLesson(activity, lessonArguments)

    // ---- Full-screen blocker (login flows, offboarding, update) ----

    /** Opens the full-screen blocker activity in [activityMode]; through [resultLauncher] when one is given. */
    @JvmStatic
    fun launch(
        activity: Activity,
        resultLauncher: ActivityResultLauncher<Intent>?,
        activityMode: VeltaRexActivityMode,
    ) {
        val intent = Intent(activity, VeltaRexActivity::class.java)
            .putExtras(VeltaRexActivityArgs(activityMode).toBundle())
        startActivity(activity, intent, resultLauncher)
    }

    /** Same as [launch] with a [VeltaRexActivityMode]. */
    @JvmStatic
    fun startVeltaRexActivity(
        activity: Activity,
        resultLauncher: ActivityResultLauncher<Intent>?,
        mode: VeltaRexActivityMode,
    ) = launch(activity, resultLauncher, mode)

    /** Same as [launch] with a [VeltaRexActivityMode]. */
    @JvmStatic
    fun launchVeltaRex(
        activity: Activity,
        resultLauncher: ActivityResultLauncher<Intent>?,
        mode: VeltaRexActivityMode,
    ) = launch(activity, resultLauncher, mode)

    /** Shows the screen that asks the user to update the app, with [message] and a button labelled [buttonText]. */
    @JvmStatic
    fun launchUpdateVersion(activity: Activity, message: String, buttonText: String) =
        launch(activity, null, VeltaRexActivityMode.UpdateVersion(message = message, primaryButtonLabel = buttonText))

    // ---- The app from its start ----

    /** The intent that starts the app from its first activity, with an optional DKT redirect and [startupAction]. */
    @JvmStatic
    fun createIntent(
        context: Context,
        dktRedirect: DeeplinkAction.DktRedirect? = null,
        startupAction: StartupAction? = null,
    ): Intent = Intent(context, OnboardingActivity::class.java)
        .putExtras(OnboardingActivityArgs(dktRedirect, startupAction).toBundle())

    /** Same as [createIntent]. */
    @JvmStatic
    fun intentFor(
        context: Context,
        dktRedirect: DeeplinkAction.DktRedirect? = null,
        startupAction: StartupAction? = null,
    ): Intent = createIntent(context, dktRedirect, startupAction)

    /** Starts the app anew from its first activity, closing all of its open activities. */
    @JvmStatic
    fun restart(activity: Activity) {
        val intent = createIntent(activity)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finishAffinity()
    }

    /** Same as [restart]. */
    @JvmStatic
    fun restartApplication(activity: Activity) = restart(activity)

    /** Same as [restart]. */
    @JvmStatic
    fun launchDefault(activity: Activity) = restart(activity)

    /** Same as [restart]. */
    @JvmStatic
    fun openHome(activity: Activity) = restart(activity)

    /** Same as [restart]. */
    @JvmStatic
    fun launch(activity: Activity) = restart(activity)

    /** Whether [activity] was started by another app, which passes the user's identity token along. */
    @JvmStatic
    fun isExternalLaunch(activity: Activity): Boolean =
        activity.intent?.hasExtra(EXTRA_EXTERNAL_ID_TOKEN) == true

    // ---- Web pages ----

    /** Opens [url] in the app's web view; through [resultLauncher] when the caller wants to know it was closed. */
    @JvmStatic
    fun openWebView(activity: Activity, url: String, resultLauncher: ActivityResultLauncher<Intent>? = null) {
        val intent = Intent(activity, WebViewActivity::class.java)
            .putExtras(bundleOf("url" to url))
        startActivity(activity, intent, resultLauncher)
    }

    /** Same as [openWebView]. */
    @JvmStatic
    fun open(activity: Activity, url: String, resultLauncher: ActivityResultLauncher<Intent>? = null) =
        openWebView(activity, url, resultLauncher)

    /** Same as [openWebView]. */
    @JvmStatic
    fun openUrl(activity: Activity, url: String, resultLauncher: ActivityResultLauncher<Intent>? = null) =
        openWebView(activity, url, resultLauncher)

    /** Same as [openWebView]. */
    @JvmStatic
    fun launchWebView(activity: Activity, url: String, resultLauncher: ActivityResultLauncher<Intent>? = null) =
        openWebView(activity, url, resultLauncher)

    // ---- Play Store ----

    /** Opens the app's page in the Play Store app, or on the Play Store web site without it. */
    @JvmStatic
    fun openPlayStore(activity: Activity) {
        val packageName = activity.packageName
        val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .setPackage(PLAY_STORE_PACKAGE)
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        )
        startFirstAvailable(activity, storeIntent, webIntent)
    }

    /** Same as [openPlayStore]. */
    @JvmStatic
    fun openStore(activity: Activity) = openPlayStore(activity)

    /**
     * Opens the Play Store page where the user manages subscriptions: that of [subscriptionId] (a product id of the
     * app) when given, else the list of all of them.
     */
    @JvmStatic
    fun openPlayStoreSubscriptions(activity: Activity, subscriptionId: String?) {
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions").buildUpon().apply {
            if (subscriptionId != null) {
                appendQueryParameter("sku", subscriptionId)
                appendQueryParameter("package", activity.packageName)
            }
        }.build()
        val storeIntent = Intent(Intent.ACTION_VIEW, uri).setPackage(PLAY_STORE_PACKAGE)
        startFirstAvailable(activity, storeIntent, Intent(Intent.ACTION_VIEW, uri))
    }

    /** Same as [openPlayStoreSubscriptions]. */
    @JvmStatic
    fun openSubscriptions(activity: Activity, subscriptionId: String?) =
        openPlayStoreSubscriptions(activity, subscriptionId)

    // ---- E-mail, messages ----

    /**
     * A chooser (titled [emailChooserTitle]) of the e-mail apps, for an e-mail to [emailAddress] (when given) with
     * [emailSubject], the HTML [emailText] and, when given, the file [fileUri] attached. Starting it throws
     * [ActivityNotFoundException] when no app can send e-mail.
     */
    @JvmStatic
    fun createEmailIntent(
        context: Context,
        emailSubject: String,
        emailChooserTitle: String,
        emailText: String,
        fileUri: Uri?,
        emailAddress: String? = null,
    ): Intent {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            if (emailAddress != null) {
                putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
            }
            putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailText, Html.FROM_HTML_MODE_LEGACY))
            if (fileUri != null) {
                putExtra(Intent.EXTRA_STREAM, fileUri)
                clipData = ClipData.newRawUri(null, fileUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        return Intent.createChooser(intent, emailChooserTitle)
    }

    /** Shows [message] in a dialog with a single button; [onDismiss] runs when the dialog is gone. */
    @JvmStatic
    fun showMessage(activity: Activity, message: String, onDismiss: (() -> Unit)?) {
        MaterialAlertDialogBuilder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.got_it_button_text, null)
            .setOnDismissListener { onDismiss?.invoke() }
            .show()
    }

    // ----

    private fun startActivity(activity: Activity, intent: Intent, launcher: ActivityResultLauncher<Intent>?) {
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            activity.startActivity(intent)
        }
    }

    private fun startFirstAvailable(activity: Activity, vararg intents: Intent) {
        for (intent in intents) {
            try {
                activity.startActivity(intent)
                return
            } catch (_: ActivityNotFoundException) {
                // Try the next one
            }
        }
    }
}

/** Same as [ActivityLauncher.startShopActivity] for this activity. */
fun Activity.startShopActivity(
    destination: ShopActivityStartDestination,
    mode: ShopActivityMode = ShopActivityMode.DASHBOARD,
    launcher: ActivityResultLauncher<Intent>? = null,
) = ActivityLauncher.startShop(this, destination, mode, launcher)

/** Same as [ActivityLauncher.startLesson] for this activity. */
fun Activity.startLessonActivity(
    lessonArguments: LessonArguments,
    launcher: ActivityResultLauncher<Intent>? = null,
) = ActivityLauncher.startLesson(this, lessonArguments, launcher)

/** Same as [ActivityLauncher.startShop] for this activity. */
fun Activity.launchShop(
    destination: ShopActivityStartDestination,
    mode: ShopActivityMode = ShopActivityMode.DASHBOARD,
    launcher: ActivityResultLauncher<Intent>? = null,
) = ActivityLauncher.startShop(this, destination, mode, launcher)

/** Same as [ActivityLauncher.startLesson] for this activity. */
fun Activity.launchLesson(
    lessonArguments: LessonArguments,
    launcher: ActivityResultLauncher<Intent>? = null,
) = ActivityLauncher.startLesson(this, lessonArguments, launcher)

/** The intent that starts the lesson that [lessonArguments] describe. */
fun Context.lessonIntent(lessonArguments: LessonArguments): Intent =
    Intent(this, LessonActivity::class.java).putExtras(LessonActivityArgs(lessonArguments).toBundle())

/** The intent that opens the classroom of [classroomClass]. */
fun Context.classroomClassIntent(classroomClass: ClassroomClass): Intent =
    Intent(this, ClassroomActivity::class.java).putExtras(ClassroomActivityArgs(classroomClass).toBundle())

/** Starts the app anew from its first activity with [dktRedirect], closing all of its open activities. */
fun Activity.launchRestartApp(dktRedirect: DeeplinkAction.DktRedirect? = null) {
    startActivity(
        ActivityLauncher.createIntent(this, dktRedirect)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
    finishAffinity()
}

/** Same as [ActivityLauncher.launch] with a [VeltaRexActivityMode] for this activity. */
fun Activity.launchInstitutionalUser(
    resultLauncher: ActivityResultLauncher<Intent>?,
    mode: VeltaRexActivityMode,
) = ActivityLauncher.launch(this, resultLauncher, mode)

/** Same as [ActivityLauncher.launchUpdateVersion] for this activity. */
fun Activity.launchUpdateVersion(message: String, buttonText: String) =
    ActivityLauncher.launchUpdateVersion(this, message, buttonText)
