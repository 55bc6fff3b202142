/*
 * Declares device token registration, exposed as a flow of strings.
 */
package app.device

import kotlinx.coroutines.flow.Flow

interface DeviceRegistrar {

    fun registerDevice(token: String): Flow<String>
}
