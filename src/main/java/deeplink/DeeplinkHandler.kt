/*
 * Pairs a numeric type test with turning referring-params JSON into a DeeplinkAction.
 */
package deeplink

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import org.json.JSONObject

interface DeeplinkHandler {
    fun matches(type: Int): Boolean
    fun resolve(referringParams: JSONObject): DeeplinkAction
}
