/*
 * Runs an OpenID Connect authorization-code login against the issuer at uri. authorize fetches the
 * discovery document and hands it to AuthorizationRequestCallback, which opens the browser. Once
 * the activity result returns, getIdpToken exchanges the code for an access token through
 * TokenExchangeCallback. Both calls share one lazily created AuthorizationService, which dispose
 * releases so that a later call builds a new one.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import java.util.Collections

class DktIdentityProviderImpl(
    private val uri: String,
    private val dktRedirectUri: String,
    private val dktClientId: String
) : DktIdentityProvider {

    /**
     * Built from the first activity passed in and reused, even for other activities, until dispose
     * clears it.
     */
    private var authorizationService: net.openid.appauth.AuthorizationService? = null

    /**
     * The !! throws when the result intent carries no authorization response.
     */
    override suspend fun getIdpToken(activity: Activity, dataIntent: Intent): String {
        // Reads the authorization response stored in the result intent
        // Builds the token exchange request for the returned authorization code
        val tokenRequest = net.openid.appauth.AuthorizationResponse.fromIntent(dataIntent)!!.createTokenExchangeRequest()

        return suspendCoroutine { continuation ->
            getAuthorizationService(activity)
                .performTokenRequest(tokenRequest, TokenExchangeCallback(continuation))
        }
    }

    override suspend fun authorize(activity: Activity, idToken: String?) {
        // The two appendPath calls give the document at the issuer path followed by
        // /.well-known/openid-configuration.
        suspendCoroutine<Unit> { continuation ->
            val discoveryUri = Uri.parse(uri)
                .buildUpon()
                .appendPath(".well-known")
                .appendPath("openid-configuration")
                .build()

            net.openid.appauth.Preconditions.checkNotNull(discoveryUri, "openIDConnectDiscoveryUri cannot be null")
            net.openid.appauth.AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri, AuthorizationRequestCallback(continuation, this@DktIdentityProviderImpl, idToken, activity))
        }
    }

    override fun dispose() {
        authorizationService?.dispose()
        authorizationService = null
    }

    fun getDktClientId(): String = dktClientId

    fun getDktRedirectUri() = dktRedirectUri

    /**
     * Only the activity from the first call after creation or dispose is used to build the
     * service.
     */
    fun getAuthorizationService(activity: Activity): net.openid.appauth.AuthorizationService {
        if (authorizationService == null) {
            authorizationService = net.openid.appauth.AuthorizationService(activity)
        }
        return authorizationService!!
    }
}
