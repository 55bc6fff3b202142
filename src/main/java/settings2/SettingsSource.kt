/*
 * Refreshable settings source; each getter may return null.
 */
package settings2

import kotlin.time.Duration

interface SettingsSource {
    suspend fun refresh()

    fun isEnabled(): Boolean?

    fun getTimeout(): Duration?

    fun getSamplingRate(): Double?
}
