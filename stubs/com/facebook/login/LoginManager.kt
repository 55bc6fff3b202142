/*
 * Stand-in for Facebook Login (facebook-login 16): sign-in services are not rebuilt here. A login request opens the
 * stand-in login screen (com.facebook.FacebookActivity) for a result, which signs a stand-in account in; its result,
 * handed to the registered callback manager, answers the registered callback with that account's access token.
 * Only the members the app calls.
 */
package com.facebook.login

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        (callbackManager as? CallbackManagerImpl)?.registerCallback(loginRequestCode()) { resultCode, data ->
            onActivityResult(resultCode, data, callback)
        }
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        activity.startActivityForResult(Intent(activity, FacebookActivity::class.java), loginRequestCode())
    }

    private fun onActivityResult(resultCode: Int, data: Intent?, callback: FacebookCallback<LoginResult>?): Boolean {
        val token = data?.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN)
        when {
            resultCode == Activity.RESULT_CANCELED -> callback?.onCancel()
            token == null -> callback?.onError(FacebookException("Facebook sign-in ended without an access token"))
            else -> callback?.onSuccess(LoginResult(AccessToken(token)))
        }
        return true
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance

        private fun loginRequestCode() = FacebookSdk.getCallbackRequestCodeOffset()
    }
}
