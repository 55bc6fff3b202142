/*
 * Handles type 13 by always returning ActivatePromotion with destination WELCOME, taking the code
 * from parsed PromotionCodeParams.
 */
package deeplink

import app.deeplink.parseJson
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import referring.params.PromotionCodeParams
import referring.params.Destination
import org.json.JSONObject
import com.google.gson.Gson

class WelcomeHandler(
    private val gson: Gson,
) : DeeplinkHandler {

    override fun matches(type: Int): Boolean = type == 13

    override fun resolve(referringParams: JSONObject): DeeplinkAction {
        val params = referringParams.parseJson(gson, PromotionCodeParams::class.java)
        // No null check gates this: a null parse still yields ActivatePromotion, only with code
        // null.
        return DeeplinkAction.ActivatePromotion(
            code = params?.code,
            destination = Destination.WELCOME,
        )
    }
}
