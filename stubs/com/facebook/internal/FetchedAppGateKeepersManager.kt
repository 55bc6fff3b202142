/*
 * Stand-in for internals of the Facebook SDK (facebook-core/common 16) that the app's code names: the gatekeepers
 * (feature switches fetched from Facebook, an outside service: none here, every key answers its default) and the
 * web-dialog types. Only the members the app calls.
 */
package com.facebook.internal

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.facebook.FacebookException

object FetchedAppGateKeepersManager {
    interface Callback {
        fun onCompleted()
    }

    @JvmStatic
    fun loadAppGateKeepersAsync(callback: Callback?) {
        callback?.onCompleted()
    }

    @JvmStatic
    fun getGateKeeperForKey(name: String, applicationId: String?, defaultValue: Boolean): Boolean = defaultValue
}

class WebDialog {
    fun interface OnCompleteListener {
        fun onComplete(values: Bundle?, error: FacebookException?)
    }
}

open class FacebookDialogFragment : DialogFragment()
