/*
 * Reads the first auth token the settings repository emits. A non-null token is written into the
 * shared ObjectRef and Unit is returned. A null token leaves the ref unchanged and returns null,
 * so callers can tell the two outcomes apart.
 */
package app.di.factories

import app.settings.AppSettingsRepository
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.first

class ClassroomAuthTokenCoroutine(private val tokenStore: AppSettingsRepository, private val authToken: ObjectRef<String?>) {

    suspend fun load(): Unit? {
        val receivedAuthToken = tokenStore.getAuthToken().first()
        if (receivedAuthToken != null) {
            authToken.element = receivedAuthToken
            return Unit
        }
        return null
    }
}
