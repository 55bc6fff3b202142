/*
 * Retrofit interface that reads and replaces the user's settings on one path, both returning the
 * resulting settings.
 */
package api

import api.request.UserSettingsRequest
import app.dto.UserSettingsDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SettingsApi {

    @GET("1/users/settings")
    suspend fun getSettings(): UserSettingsDto

    @POST("1/users/settings")
    suspend fun updateSettings(@Body request: UserSettingsRequest): UserSettingsDto
}
