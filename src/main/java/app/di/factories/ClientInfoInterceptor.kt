/*
 * OkHttp interceptor that adds six fixed client-identification headers and a bearer token to every
 * request. The fixed values are set at construction, and the token is read from the app settings
 * for each request.
 */
package app.di.factories

import app.settings.AppSettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the classroom API who calls it: its API key, the app and the device, and the signed-in user's token.
 */
class ClientInfoInterceptor(
    private val packageName: String,
    private val appVersion: String,
    private val deviceName: String,
    private val ipAddress: String,
    private val osVersion: String,
    private val classroomApiKey: String,
    private val appSettingsRepository: AppSettingsRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the OkHttp thread until the token flow's first value arrives; a null token
        // becomes "", which sends "Bearer " with nothing after it.
        val token = runBlocking { appSettingsRepository.getAuthToken().first() } ?: ""
        val request = chain.request().newBuilder()
            .addHeader("Api-Key", classroomApiKey)
            .addHeader("Package-Name", packageName)
            .addHeader("App-Version", appVersion)
            .addHeader("Device-Name", deviceName)
            .addHeader("Ip-Address", ipAddress)
            .addHeader("Os-Version", osVersion)
            .addHeader("Authorization", "Bearer $token")
            .build()
        return chain.proceed(request)
    }
}
