/*
 * Routes a completed Graph API response by kind: 0 clears every crash report in the payload list
 * after a successful reply, and any other value passes the payload dialog and response to
 * DeviceAuthDialog.e.
 */
package app.facebook.callbacks

import app.instrumentation.CrashReport
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.DeviceAuthDialog
import org.json.JSONException

class ResponseCallback(
    private val payload: Any,
    private val kind: Int,
) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            0 -> try {
                if (response.error == null) {
                    val body = response.jsonObject
                    // A missing success key makes getBoolean throw JSONException, which the catch
                    // swallows, so the reports are kept.
                    if (body != null && body.getBoolean("success")) {
                        val successes = payload as List<CrashReport>
                        successes.forEach { it.clear() }
                    }
                }
            } catch (_: JSONException) {
                // ignored
            }
            else -> DeviceAuthDialog.e(payload as DeviceAuthDialog, response)
        }
    }
}
