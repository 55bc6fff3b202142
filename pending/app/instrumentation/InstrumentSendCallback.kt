/*
 * Handles the Graph API reply to a sent crash report, clearing that report only when the reply has
 * no error and its JSON has success set to true.
 */
package app.instrumentation

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException

class InstrumentSendCallback(val instrumentData: CrashReport) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            if (response.error == null) {
                val resultObj = response.jsonObject
                if (resultObj != null) {
                    // getBoolean throws JSONException when success is missing or not boolean, so
                    // the report is kept.
                    val success = resultObj.getBoolean("success")
                    if (success) {
                        instrumentData.clear()
                    }
                }
            }
        } catch (jsonException: JSONException) {
            // A malformed response is ignored.
        }
    }
}
