/*
 * Handles type 907 by parsing NeptunReferringParams; NeptunLogin is built only when token and
 * instituteId are both non-null, otherwise the result is Nothing.
 */
package deeplink

import app.deeplink.parseJson
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import referring.params.NeptunReferringParams
import org.json.JSONObject
import com.google.gson.Gson

class LinkTargetHandler(
    private val gson: Gson,
) : DeeplinkHandler {

    override fun matches(type: Int): Boolean = type == 907

    override fun resolve(referringParams: JSONObject): DeeplinkAction =
        referringParams.parseJson(gson, NeptunReferringParams::class.java)
            ?.takeIf { it.token != null && it.instituteId != null }
            ?.let {
                // Both !! calls rely on the takeIf check above, while languageCode is copied
                // without any check.
                DeeplinkAction.NeptunLogin(
                    token = it.token!!,
                    instituteId = it.instituteId!!,
                    languageCode = it.languageCode,
                )
            }
            ?: DeeplinkAction.Nothing
}
