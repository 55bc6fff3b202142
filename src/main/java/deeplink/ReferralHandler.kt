/*
 * Handles type 99 by parsing ClassroomJoinReferringParams; a non-null classroomCode produces
 * ClassroomJoin, while a null parse or a null code produces Nothing.
 */
package deeplink

import app.deeplink.parseJson
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import referring.params.ClassroomJoinReferringParams
import org.json.JSONObject
import com.google.gson.Gson

class ReferralHandler(
    private val gson: Gson,
) : DeeplinkHandler {

    override fun matches(type: Int): Boolean = type == 99

    /**
     * Only classroomCode gates the result; invitationToken is copied as parsed, so a code without
     * a token still yields ClassroomJoin.
     */
    override fun resolve(referringParams: JSONObject): DeeplinkAction =
        referringParams.parseJson(gson, ClassroomJoinReferringParams::class.java)
            ?.let { params ->
                params.classroomCode
                    ?.let { DeeplinkAction.ClassroomJoin(classroomCode = it, invitationToken = params.invitationToken) }
            }
            ?: DeeplinkAction.Nothing
}
