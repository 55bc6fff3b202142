/*
 * Claims type 910 and always returns OrganizationLogin; the params are not read, so even empty
 * JSON yields it.
 */
package deeplink

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import org.json.JSONObject
import com.google.gson.Gson

class PassiveHandler(
    private val gson: Gson,
) : DeeplinkHandler {

    override fun matches(type: Int): Boolean = type == 910

    override fun resolve(referringParams: JSONObject): DeeplinkAction =
        DeeplinkAction.OrganizationLogin
}
