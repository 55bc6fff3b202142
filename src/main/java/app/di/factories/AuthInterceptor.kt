/*
 * Reads the stored auth token, passes it through the token cipher, and sends each request on with
 * the cipher's output as the bearer value.
 */
package app.di.factories

import crypto.TokenCipher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import app.settings.AppSettingsRepository
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Adds the bearer token to every request.
 */
class AuthInterceptor(
    val tokenCipher: TokenCipher,
    val tokenStore: AppSettingsRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the OkHttp calling thread until the settings flow emits; first()
        // throws if the flow completes without emitting.
        val rawToken = runBlocking(EmptyCoroutineContext) {
            tokenStore.getAuthToken().first()
        } ?: ""
        val token = tokenCipher.encrypt(rawToken)
        // addHeader appends, so an Authorization header already on the request is kept alongside
        // this one.
        val request = chain.request().newBuilder()
            .addHeader("Authorization", "Bearer $token")
            .build()
        return chain.proceed(request)
    }
}
