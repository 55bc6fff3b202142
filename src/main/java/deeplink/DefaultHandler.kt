/*
 * Claims type 2 only and always returns ShopRedirect, never reading the referring params.
 */
package deeplink

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import org.json.JSONObject

class DefaultHandler : DeeplinkHandler {

    override fun matches(type: Int): Boolean = type == 2

    override fun resolve(referringParams: JSONObject): DeeplinkAction =
        DeeplinkAction.ShopRedirect
}
