/*
 * Handles type 908 by parsing PublicAdministrationReferringParams and wrapping its
 * publicAdministrationAuthToken in a PublicAdministrationLogin.
 */
package deeplink

import app.deeplink.parseJson
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import referring.params.PublicAdministrationReferringParams
import org.json.JSONObject
import com.google.gson.Gson

class ScreenHandler(
    private val gson: Gson,
) : DeeplinkHandler {

    override fun matches(type: Int): Boolean = type == 908

    /**
     * Each ?. step stops at null and drops to the elvis, so a failed parse and a missing token
     * both give Nothing.
     */
    override fun resolve(referringParams: JSONObject): DeeplinkAction =
        referringParams.parseJson(gson, PublicAdministrationReferringParams::class.java)
            ?.publicAdministrationAuthToken
            ?.let { authToken -> DeeplinkAction.PublicAdministrationLogin(authToken = authToken) }
            ?: DeeplinkAction.Nothing
}
