/*
 * Stand-in for Facebook's login screen (FacebookActivity of facebook-common 16): sign-in services are not rebuilt
 * here. It signs the stand-in Facebook account in at once and finishes with that account's access token.
 */
package com.facebook

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class FacebookActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra(EXTRA_ACCESS_TOKEN, "stand-in-facebook-token-$STAND_IN_USER_ID"))
        finish()
    }

    companion object {
        const val EXTRA_ACCESS_TOKEN = "com.facebook.access_token"

        /** The Facebook user id of the stand-in account. */
        const val STAND_IN_USER_ID = "100000000000001"
    }
}
