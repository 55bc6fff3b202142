/*
 * Claims type 0 and returns Nothing for any params, so that type triggers no action.
 */
package deeplink

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import org.json.JSONObject

class FallbackHandler : DeeplinkHandler {

    override fun matches(type: Int): Boolean = type == 0

    override fun resolve(referringParams: JSONObject): DeeplinkAction = DeeplinkAction.Nothing
}
