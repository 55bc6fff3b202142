/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService and RemoteMessage (firebase-messaging 22): push
 * messages come from Google's servers, an outside service that is not rebuilt here, so nothing delivers a message;
 * the service is a plain Android service whose callbacks the app overrides. Only the members the app calls.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    /** A message arrived for this installation. */
    open fun onMessageReceived(remoteMessage: RemoteMessage) = Unit

    /** This installation got a new registration token. */
    open fun onNewToken(token: String) = Unit
}

/** A push message: its key-value [data]. */
class RemoteMessage private constructor(val data: Map<String, String>) {

    class Builder(@Suppress("unused") private val to: String) {
        private val data = LinkedHashMap<String, String>()

        fun addData(key: String, value: String): Builder = apply { data[key] = value }

        fun build(): RemoteMessage = RemoteMessage(data.toMap())
    }
}
