/*
 * Turns the callback-based Firebase Messaging token tasks into suspend functions, and each
 * coroutine is resumed from a completion listener.
 */
package app.push

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.suspendCoroutine

class FcmTokenProvider(
) : FcmTokenSource {
    override suspend fun getToken(): String? = suspendCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskTokenListener(continuation))
    }

    /**
     * Resumes once the delete task completes, whether it succeeded or failed.
     */
    override suspend fun deleteToken() = suspendCoroutine<Unit> { continuation ->
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(TaskCompletionUnitListener(continuation))
    }
}
