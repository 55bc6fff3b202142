/*
 * Registers the device by POSTing the registration request and decodes the user returned in reply.
 */
package api

import api.request.DeviceRegistrationRequest
import app.dto.UserDto
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceApi {
    @POST("1/users/register_device")
    suspend fun registerDevice(
        @Body request: DeviceRegistrationRequest
    ): UserDto
}
