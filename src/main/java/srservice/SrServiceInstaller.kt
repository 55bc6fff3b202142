package srservice

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Sends the user to the Play Store to install the missing speech recognizer service app. */
object SrServiceInstaller {

    /** Opens the Play Store page of [packageName]; throws when no app can open it. */
    fun install(activity: Activity, packageName: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }
}
