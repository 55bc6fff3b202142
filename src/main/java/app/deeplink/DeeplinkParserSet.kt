package app.deeplink

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import deeplink.DeeplinkHandler
import org.json.JSONObject

/** The deep link handlers; each resolves the links of its type. */
class DeeplinkParserSet(private val parsers: Set<DeeplinkHandler>) {

    /** The action of the link whose type is [type], read from its [referringParams]; [DeeplinkAction.Nothing] for an unknown type. */
    fun parse(type: Int, referringParams: JSONObject): DeeplinkAction =
        parsers.firstOrNull { it.matches(type) }?.resolve(referringParams) ?: DeeplinkAction.Nothing
}
