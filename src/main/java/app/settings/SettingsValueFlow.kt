/*
 * Wraps a source flow and picks a collector from the integer mode on each collect. Mode 0 emits
 * auth tokens and 1 uses SessionStateCollector. For any other value, the source is cast to a flow
 * of User and handed to RestorePurchaseMapCollector.
 */
package app.settings

import app.settings2.AppSettings
import app.user.repository.RestorePurchaseMapCollector
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsValueFlow: Flow<Any?> {
    private val source: Flow<AppSettings>
    private val mode: Int

    constructor(src: Flow<AppSettings>, mode: Int) {
        source = src
        this.mode = mode
    }
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> { source.collect(AuthTokenCollector<Any?>(collector)) }
            1 -> { source.collect(SessionStateCollector(collector)) }
            else -> { (source as Flow<User?>).collect(RestorePurchaseMapCollector<Any?>(collector)) }
        }
    }
}
