/*
 * Obtains a Google ID token through the Credential Manager API for the given activity. signIn
 * first asks for an account the user has already authorized and falls back to a fresh sign-in
 * request only when none exists. Both paths pass the returned credential to parseCredential, which
 * accepts only a Google ID token credential and returns its token string. authenticate does not
 * sign in at all: it clears the stored credential state and returns null.
 */
package app.login

import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Both credential requests are supplied from outside; requestForAuthorizedAccount is always tried
 * before requestForNewSignIn.
 */
class GoogleAuthenticator(
    private val credentialManagerProvider: ActivityLauncherFactory,
    private val requestForAuthorizedAccount: GetCredentialRequest,
    private val requestForNewSignIn: GetCredentialRequest,
) : GoogleLoginService {

    override suspend fun authenticate(activity: Activity): String? {
        // Resets the credential providers' sign-in state for this app; the result is always null,
        // so no token can come from here.
        credentialManagerProvider.createResultLauncher(activity).clearCredentialState(ClearCredentialStateRequest())
        return null
    }

    private suspend fun loginWithNewAuthorizedAccount(
        activity: Activity,
        requester: CredentialManager,
    ): String {
        // getCredential suspends while the system UI is shown, and it throws when no matching
        // credential exists or the user dismisses the UI.
        val credential = requester.getCredential(activity, requestForAuthorizedAccount).credential
        return parseCredential(credential, "Auth with new authorized account")
    }

    private suspend fun loginWithNewSignIn(
        activity: Activity,
        requester: CredentialManager,
    ): String {
        val credential = requester.getCredential(activity, requestForNewSignIn).credential
        return parseCredential(credential, "Auth with new Sign-In")
    }

    /**
     * The flow is cold: the launcher is created and the requests are made only when the flow is
     * collected, and again for each new collection.
     */
    override fun signIn(activity: Activity): Flow<String> {
        return flow {
            val requester = credentialManagerProvider.createResultLauncher(activity)
            val token = try {
                loginWithNewAuthorizedAccount(activity, requester)
            } catch (e: NoCredentialException) {
                loginWithNewSignIn(activity, requester)
            }
            emit(token)
        }
    }

    // The parseCredential function extracts the given name, family name, profile picture URI,
    // phone number, and ID token from the provided Credential object.
    private fun parseCredential(credential: Credential, tag: String): String {
        // Google ID token credentials arrive as a CustomCredential with a type string. Anything
        // else, such as a password credential, is rejected with an IllegalArgumentException that
        // names the tag.
        return if (credential is CustomCredential) {
            if (credential.type
                == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
            ) {
                val data = credential.data
                try {
                    // Extract individual details from the data bundle.
                    val id = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")!!
                    val idToken = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")!!
                    val displayName = data.getString(
                        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME"
                    )
                    val familyName = data.getString(
                        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME"
                    )
                    val givenName = data.getString(
                        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME"
                    )
                    // The typed getParcelable overload exists only from API 33, so older versions
                    // must use the deprecated untyped one.
                    val profilePictureUri =
                        if (Build.VERSION.SDK_INT >= 33) {
                            data.getParcelable(
                                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI",
                                Uri::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            data.getParcelable<Uri>(
                                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI"
                            )
                        }
                    val phoneNumber = data.getString(
                        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER"
                    )

                    // Create a new GoogleIdTokenCredential instance using the extracted details.
                    val googleIdTokenCredential = GoogleIdTokenCredential(
                        id,
                        idToken,
                        displayName,
                        familyName,
                        givenName,
                        profilePictureUri,
                        phoneNumber
                    )
                    // Only the ID token leaves this method; the other extracted fields go only
                    // into the credential object, which is then discarded.
                    googleIdTokenCredential.idToken
                } catch (e: Exception) {
                    // Throw an exception if there is an error during parsing.
                    throw GoogleIdTokenParsingException(e)
                }
            } else {
                throw IllegalArgumentException("Unexpected custom credential type at Google $tag: ${credential.type}")
            }
        } else {
            throw IllegalArgumentException(
                "Unexpected credential type at Google $tag: ${credential::class.java.simpleName}"
            )
        }
    }
}
