/*
 * Builds one of two Google sign-in services, chosen by the server client id. An empty id gives a
 * stand-alone implementation whose calls fail with IllegalStateException. Any other id gives a
 * GoogleAuthenticator with two credential requests that differ only in whether they are limited to
 * accounts already authorised for this app.
 */
package app.login

import android.app.Activity
import androidx.credentials.GetCredentialRequest
import app.di.internal.Factory
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Builds the Google sign-in service for the OAuth server client id [serverClientId] (a setting);
 * without one, Google sign-in is not configured and fails when used.
 */
class GoogleLoginServiceProvider(private val serverClientId: String) : Factory<GoogleLoginService> {
    override fun get(): GoogleLoginService {
        if (serverClientId.isEmpty()) {
            return object : GoogleLoginService {
                /**
                 * signIn fails only when the returned flow is collected, while authenticate throws
                 * as soon as it is called.
                 */
                override fun signIn(activity: Activity): Flow<String> = flow { throw IllegalStateException(NOT_CONFIGURED) }
                override suspend fun authenticate(activity: Activity): String? = throw IllegalStateException(NOT_CONFIGURED)
            }
        }
        // The request limited to already-authorised accounts is passed first and the request open
        // to every account second. Both use the same server client id.
        return GoogleAuthenticator(ActivityLauncherFactoryImpl(), request(filterByAuthorizedAccounts = true), request(filterByAuthorizedAccounts = false))
    }

    /**
     * Each request holds a single Google ID option.
     */
    private fun request(filterByAuthorizedAccounts: Boolean): GetCredentialRequest =
        GetCredentialRequest.Builder()
            .addCredentialOption(
                GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
                    .setServerClientId(serverClientId)
                    .build()
            )
            .build()

    private companion object {
        // The message names the setting to fill in, so a failed sign-in points to the missing
        // configuration.
        const val NOT_CONFIGURED = "Google sign-in is not configured (google_server_client_id)"
    }
}
