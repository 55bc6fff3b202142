/*
 * Stand-in for the Facebook SDK (facebook-core 16): Facebook sign-in, app events and the Graph API are outside
 * services and are not rebuilt here. The SDK is never configured (no app id), so it reports itself not initialized,
 * sends nothing anywhere. A Facebook sign-in signs a stand-in account in (com.facebook.login.LoginManager). Only the
 * members the app calls.
 */
package com.facebook

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

object FacebookSdk {
    /** The SDK needs an app id to initialize; none is configured here. */
    @JvmStatic
    fun isInitialized(): Boolean = false

    @JvmStatic
    fun getApplicationId(): String = throw FacebookException("The Facebook SDK is not initialized")

    /** No app events are logged here, whatever the flag. */
    @JvmStatic
    fun setAutoLogAppEventsEnabled(flag: Boolean) = Unit

    /** The first request code of the activities the SDK starts for a result (Facebook's default, 0xface). */
    @JvmStatic
    fun getCallbackRequestCodeOffset(): Int = 0xface

    /** Whether [requestCode] belongs to an activity the SDK started: one of its 100 request codes. */
    @JvmStatic
    fun isFacebookRequestCode(requestCode: Int): Boolean =
        requestCode >= getCallbackRequestCodeOffset() && requestCode < getCallbackRequestCodeOffset() + 100
}

open class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

/** Hands activity results on to the callbacks registered with it. */
interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}

/** Hands the result of each request code to the callback registered for it. */
class CallbackManagerImpl : CallbackManager {
    private val callbacks = HashMap<Int, (resultCode: Int, data: Intent?) -> Boolean>()

    fun registerCallback(requestCode: Int, callback: (resultCode: Int, data: Intent?) -> Boolean) {
        callbacks[requestCode] = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbacks[requestCode]?.invoke(resultCode, data) ?: false
}

class AccessToken(val token: String)

enum class HttpMethod { GET, POST, DELETE }

class GraphResponse

/** A Graph API request; there is no Graph API here, so it only keeps what it was made with. */
class GraphRequest(
    val accessToken: AccessToken?,
    val graphPath: String?,
    val parameters: Bundle?,
    val httpMethod: HttpMethod?,
    val callback: Callback?,
) {
    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }

    class ParcelableResourceWithMimeType<RESOURCE : Parcelable>(val resource: RESOURCE?, val mimeType: String?) : Parcelable {
        override fun describeContents(): Int = Parcelable.CONTENTS_FILE_DESCRIPTOR

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(mimeType)
            out.writeParcelable(resource, flags)
        }
    }
}
