/*
 * Claims type 12 and always returns PlayStoreSubscriptionsRedirect, whatever the referring params
 * contain.
 */
package deeplink

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import org.json.JSONObject

class HomeHandler : DeeplinkHandler {

    override fun matches(type: Int): Boolean = type == 12

    override fun resolve(referringParams: JSONObject): DeeplinkAction =
        DeeplinkAction.PlayStoreSubscriptionsRedirect
}
