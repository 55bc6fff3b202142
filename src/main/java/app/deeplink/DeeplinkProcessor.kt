package app.deeplink

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import org.json.JSONObject

/**
 * Turns the referring parameters of the link the app was opened with (Branch, or the extras of an external launch)
 * into a [DeeplinkAction]; the link's type is its "openKey" parameter. The action stays pending until it is handled.
 */
class DeeplinkProcessor(private val parsers: DeeplinkParserSet) {

    private val action = MutableStateFlow<DeeplinkAction?>(null)

    /** The pending action: null until the link (or its absence) has been processed. */
    val deeplinkAction: StateFlow<DeeplinkAction?> = action.asStateFlow()

    /** Resolves the link of [referringParams]; no parameters mean no link. */
    fun process(referringParams: JSONObject?) {
        val type = referringParams?.optString("openKey")?.toIntOrNull() ?: 0
        action.value = referringParams?.let { parsers.parse(type, it) } ?: DeeplinkAction.Nothing
    }

    /** Marks the pending action as handled. */
    fun process() {
        action.value = DeeplinkAction.Nothing
    }

    /** The pending actions, from the first processed link on. */
    fun getActions(): Flow<DeeplinkAction> = action.filterNotNull()
}
