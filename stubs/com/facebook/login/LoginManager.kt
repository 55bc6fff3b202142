/*
 * Stand-in for Facebook Login (facebook-login 16): sign-in services are not rebuilt here. A login request is
 * answered at once with an error through the registered callback. Only the members the app calls.
 */
package com.facebook.login

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        this.callback = callback
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        callback?.onError(FacebookException("Facebook sign-in is not available"))
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
