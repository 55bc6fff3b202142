/*
 * Google sign-in contract: signIn as a Flow, and a suspending authenticate that may return null.
 */
package app.login

import android.app.Activity
import kotlinx.coroutines.flow.Flow

interface GoogleLoginService {
    fun signIn(activity: Activity): Flow<String>
    suspend fun authenticate(activity: Activity): String?
}
