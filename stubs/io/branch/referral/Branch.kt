// Stand-in for the Branch Android SDK (io.branch.sdk.android:library): classes io.branch.referral.Branch,
// Branch.InitSessionBuilder and Branch.BranchReferralInitListener. No registry serves that library to this build.
// Only what the project calls: Branch.sessionBuilder(activity).withCallback(..).withData(uri).init() / reInit().
// There is no Branch server here: a session's referring parameters are the query parameters of the link the
// app was opened with (withData's Uri, else the activity intent's data), as strings in the JSONObject handed to
// the callback with a null error; with no link the JSONObject is empty. Like the SDK, the callback runs later on
// the main thread, and a link taken from the activity's intent is reported once: the intent is then marked
// "branch_used" (the SDK's extra) and later sessions on that same intent get an empty JSONObject.
package io.branch.referral

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class Branch private constructor() {

    /** Receives the referring parameters of a session. */
    interface BranchReferralInitListener {
        fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
    }

    /** Builds and starts a session for [activity]. */
    class InitSessionBuilder internal constructor(private val activity: Activity) {
        private var callback: BranchReferralInitListener? = null
        private var uri: Uri? = null

        fun withCallback(callback: BranchReferralInitListener?): InitSessionBuilder = apply { this.callback = callback }

        /** The link to read; without it the activity intent's data is read. */
        fun withData(uri: Uri?): InitSessionBuilder = apply { this.uri = uri }

        /** Starts the session: the callback gets the link's query parameters. */
        fun init() {
            val params = readReferringParams()
            val listener = callback ?: return
            mainHandler.post { listener.onInitFinished(params, null) }
        }

        /** Starts a new session for the activity's current intent (after onNewIntent), as [init] does. */
        fun reInit() {
            init()
        }

        private fun readReferringParams(): JSONObject {
            val intent = activity.intent
            val link = uri ?: intent?.data ?: return JSONObject()
            val fromIntent = intent != null && link == intent.data
            if (fromIntent) {
                if (intent!!.getBooleanExtra(LINK_USED_EXTRA, false)) return JSONObject()
                intent.putExtra(LINK_USED_EXTRA, true)
            }
            return queryParameters(link)
        }

        private fun queryParameters(link: Uri): JSONObject {
            val json = JSONObject()
            if (!link.isHierarchical) return json
            for (name in link.queryParameterNames) {
                json.put(name, link.getQueryParameter(name) ?: "")
            }
            return json
        }
    }

    companion object {
        /** The intent extra the SDK sets once it has reported the intent's link. */
        private const val LINK_USED_EXTRA = "branch_used"

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /** A session builder for [activity]. */
        @JvmStatic
        fun sessionBuilder(activity: Activity): InitSessionBuilder = InitSessionBuilder(activity)
    }
}
