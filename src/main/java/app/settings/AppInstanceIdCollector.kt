/*
 * Passes each settings snapshot's app instance id downstream; when a snapshot has none, a new id
 * is generated and stored through the repository, and that new id is emitted.
 */
package app.settings

import app.settings2.AppSettings
import kotlinx.coroutines.flow.FlowCollector

class AppInstanceIdCollector<T>(
    private val upstream: FlowCollector<String>,
    private val repository: AppSettingsRepositoryImpl

): FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        var nullable = value.appInstanceId
        if (nullable == null) {
            nullable = repository.generateAndStoreAppInstanceId()
        }
        upstream.emit(nullable)
    }
}
