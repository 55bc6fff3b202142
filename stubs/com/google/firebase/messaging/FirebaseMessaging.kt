/*
 * Stand-in for Firebase Cloud Messaging (firebase-messaging 22): push messages come from Google's servers, an outside
 * service that is not rebuilt here. The app gets a registration token for this installation (made on first request,
 * kept until deleted); no message is ever delivered. Only the members the app calls.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private var registrationToken: String? = null

    val token: Task<String>
        get() = Tasks.forResult(synchronized(this) { registrationToken ?: UUID.randomUUID().toString().also { registrationToken = it } })

    fun deleteToken(): Task<Void> {
        synchronized(this) { registrationToken = null }
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
