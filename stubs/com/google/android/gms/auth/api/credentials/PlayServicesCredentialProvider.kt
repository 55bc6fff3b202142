/*
 * Stand-in for Google Play services' credential provider (what androidx.credentials-play-services-auth hands
 * androidx.credentials' requests to on a phone): sign-in services are not rebuilt here. The manifest names it to
 * androidx.credentials (meta-data androidx.credentials.CREDENTIAL_PROVIDER_KEY), which asks it where the platform has
 * no credential service. A request for a Google ID token signs the stand-in Google account in: it answers with that
 * account's Google ID token credential, whose (unsigned) ID token names the account and the server client id that
 * asked. It saves no credentials.
 */
package com.google.android.gms.auth.api.credentials

import android.content.Context
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.gson.JsonObject
import java.util.concurrent.Executor

class PlayServicesCredentialProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {

    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
        executor.execute {
            if (option == null) callback.onError(NoCredentialException("No credential of the stand-in Google account was asked for"))
            else callback.onResult(GetCredentialResponse(
                GoogleIdTokenCredential(EMAIL, idToken(option.serverClientId), "$GIVEN_NAME $FAMILY_NAME", FAMILY_NAME, GIVEN_NAME, null, null)
            ))
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("The stand-in saves no credentials")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }

    /** The stand-in account's ID token for [audience]: a JWT of its claims, unsigned (alg none). */
    private fun idToken(audience: String): String {
        val claims = JsonObject().apply {
            addProperty("iss", "https://accounts.google.com"); addProperty("aud", audience); addProperty("sub", SUBJECT)
            addProperty("email", EMAIL); addProperty("name", "$GIVEN_NAME $FAMILY_NAME")
        }
        return listOf("""{"alg":"none","typ":"JWT"}""", claims.toString())
            .joinToString(".", postfix = ".") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
    }

    private companion object {
        /** The stand-in Google account: its Google user id, e-mail address and names. */
        const val SUBJECT = "100000000000000000001"
        const val EMAIL = "stand-in.learner@example.com"
        const val GIVEN_NAME = "Stand-in"
        const val FAMILY_NAME = "Learner"
    }
}
