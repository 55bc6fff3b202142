/*
 * Collects user, build, device and connection details and a screenshot of the current window, then
 * starts an email intent with them. The work runs in a coroutine launched on the injected scope.
 * The activity's strings and window are read inside that coroutine, so the activity must still be
 * usable when it runs.
 */
package support.feedback

import javax.inject.Provider
import android.app.Activity
import android.content.ActivityNotFoundException
import app.crashlytics.ExceptionRecorder
import datetime.DateTimeProvider
import launcher.ActivityLauncher
import app.user.repository.UserRepository
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.belriria.student.R

class EmailClientImpl(
    private val coroutineScope: CoroutineScope,
    private val crashlytics: ExceptionRecorder,
    private val userRepository: UserRepository,
    private val dateTimeProvider: DateTimeProvider,
    private val screenshotTaker: ScreenshotTaker,
    private val deviceName: String,
    private val osVersion: String,
    private val appVersion: String,
    private val buildNumber: String,
    private val buildTimestamp: Long,
    private val connectionType: Provider<String>
) : EmailClient {

    override fun openUserSupportEmail(activity: Activity, debugException: Throwable?, errorCode: Long?, invitationCode: String?) {
        coroutineScope.launch {
            val user = userRepository.getUser()
            val buildTime = dateTimeProvider.toOffsetDateTime(buildTimestamp)
            val buildDate = dateTimeProvider.formatDateTime(buildTime)
            val locale = Locale.US
            // A null registration date stays null here and appears as "-" in the body.
            val registrationDate = user.registrationDate
                ?.let { dateTimeProvider.parseOffsetDateTime(it) }
                ?.let { dateTimeProvider.formatDate(it) }
            val title = activity.getString(user.getUserSupportEmailRes(errorCode, invitationCode))
            val proState = user.subscriptionState.payment.proStatusText
            // The DKT part is added only for members whose user type is known. For example, pro
            // text "Pro" becomes "Pro<br>DKT: " followed by the type's label.
            val dktState = if (user.isDktMember && user.userVariables?.userType != null) {
                "<br>DKT: ${user.userVariables.userType.label}"
            } else ""
            val subscriptionState = proState + dktState
            val version = "$appVersion ($buildNumber) - $buildDate"
            // The provider is read each time an email is built, so the value reflects the
            // connection at that moment.
            val connectionType = connectionType.get()
            val exception = debugException?.message ?: "-"

            val text = activity.getString(R.string.common_user_support_feedback_text,
                subscriptionState,
                deviceName,
                osVersion,
                version,
                invitationCode ?: user.invitationCode,
                registrationDate ?: "-",
                connectionType,
                errorCode ?: "-",
                exception
            )
            val window = activity.window
            val viewToShot = window.decorView.rootView
            // The root view of the whole window is captured. A failed capture gives a null Uri,
            // which is still passed to the intent as fileUri.
            val screenshotUri = screenshotTaker.captureScreenshot(viewToShot)

            try {
                activity.startActivity(
                    ActivityLauncher.createEmailIntent(
                        activity,
                        emailSubject = title,
                        emailChooserTitle = activity.getString(R.string.general_contact_us),
                        emailText = text,
                        fileUri = screenshotUri
                    ))
            } catch (e: ActivityNotFoundException) {
                // If no app can handle the email intent, the exception is only recorded and no
                // email opens. Other exceptions are not caught here.
                crashlytics.recordException(e, null)
            }
        }
    }
}
