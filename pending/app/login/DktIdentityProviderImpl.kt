package app.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import java.util.Collections

class DktIdentityProviderImpl(
    private val uri: String,
    private val dktRedirectUri: String
) : DktIdentityProvider {

    private var authorizationService: net.openid.appauth.a_2? = null

    override suspend fun getIdpToken(activity: Activity, dataIntent: Intent): String {
        // Reads the authorization response stored in the result intent
        Xd.l_2.c(dataIntent, "dataIntent must not be null")
        val authResponse: Xd.f_2? = if (!dataIntent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            null
        } else {
            try {
                Xd.f_2.k(dataIntent.getStringExtra("net.openid.appauth.AuthorizationResponse"))
            } catch (e: JSONException) {
                throw IllegalArgumentException("Intent contains malformed auth response", e)
            }
        }
        // Builds the token exchange request for the returned authorization code
        val request = authResponse!!.d
        Xd.l_2.c(Collections.emptyMap<String, String>(), "additionalExchangeParameters cannot be null")
        val authorizationCode = authResponse.q
            ?: throw IllegalStateException("authorizationCode not available for exchange request")
        val tokenRequestBuilder = Xd.n_2.a_2(request.a, request.b)
        tokenRequestBuilder.e()
        tokenRequestBuilder.g(request.h)
        tokenRequestBuilder.d(request.l)
        tokenRequestBuilder.c(authorizationCode)
        tokenRequestBuilder.b()
        tokenRequestBuilder.f(request.k)
        val tokenRequest = tokenRequestBuilder.a()

        return suspendCoroutine { continuation ->
            getAuthorizationService(activity)
                .c(tokenRequest, TokenExchangeCallback(continuation))
        }
    }

    override suspend fun authorize(activity: Activity, idToken: String?) {
        suspendCoroutine<Unit> { continuation ->
            val discoveryUri = Uri.parse(uri)
                .buildUpon()
                .appendPath(".well-known")
                .appendPath("openid-configuration")
                .build()

            Xd.l_2.c(discoveryUri, "openIDConnectDiscoveryUri cannot be null")
            net.openid.appauth.b_2.a_2(
                discoveryUri,
                AuthorizationRequestCallback(continuation, this@DktIdentityProviderImpl, idToken, activity)
            ).execute()
        }
    }

    override fun dispose() {
        authorizationService?.a()
        authorizationService = null
    }

    fun getDktRedirectUri() = dktRedirectUri

    fun getAuthorizationService(activity: Activity): net.openid.appauth.a_2 {
        if (authorizationService == null) {
            authorizationService = net.openid.appauth.a_2(activity)
        }
        return authorizationService!!
    }
}
