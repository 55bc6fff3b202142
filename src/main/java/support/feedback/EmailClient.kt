/*
 * Opens a support email from an activity, with optional diagnostic details.
 */
package support.feedback

import android.app.Activity

interface EmailClient {

    fun openUserSupportEmail(activity: Activity, debugException: Throwable? = null, errorCode: Long? = null, invitationCode: String? = null)
}
