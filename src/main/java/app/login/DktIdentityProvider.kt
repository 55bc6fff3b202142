/*
 * authorize starts the login, getIdpToken turns its result intent into a token, and dispose frees
 * resources.
 */
package app.login

import android.app.Activity
import android.content.Intent

interface DktIdentityProvider {
    suspend fun getIdpToken(activity: Activity, dataIntent: Intent): String
    suspend fun authorize(activity: Activity, idToken: String?)
    fun dispose()
}
