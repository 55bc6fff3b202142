/*
 * Handles type 909 by parsing the params into DktRedirectReferringParams and building a
 * DktRedirect when idpIdToken is present; a null parse result or a null idpIdToken gives Nothing.
 */
package deeplink

import app.deeplink.parseJson
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import referring.params.DktRedirectReferringParams
import org.json.JSONObject
import com.google.gson.Gson

class DktRedirectHandler(
    private val gson: Gson,
) : DeeplinkHandler {

    override fun matches(type: Int): Boolean = type == 909

    override fun resolve(referringParams: JSONObject): DeeplinkAction =
        referringParams.parseJson(gson, DktRedirectReferringParams::class.java)
            ?.takeIf { it.idpIdToken != null }
            ?.let {
                // The !! rests on the takeIf above; the other two fields are copied unchecked.
                DeeplinkAction.DktRedirect(
                    idpIdToken = it.idpIdToken!!,
                    dktAssignmentId = it.dktAssignmentId,
                    lessonId = it.lessonId,
                )
            }
            ?: DeeplinkAction.Nothing
}
