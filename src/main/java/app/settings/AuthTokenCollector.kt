/*
 * Passes each settings snapshot's auth token, null included, to the wrapped collector unchanged.
 */
package app.settings

import app.settings2.AppSettings
import kotlinx.coroutines.flow.FlowCollector

class AuthTokenCollector<T>(

    private val upstream: FlowCollector<String?>
) : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        upstream.emit(value.authToken)
    }
}
