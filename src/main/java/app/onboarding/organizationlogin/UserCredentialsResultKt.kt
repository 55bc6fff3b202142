/*
 * Lets a fragment react when the login screen signals, under this request key, that credentials
 * were accepted.
 */
package app.onboarding.organizationlogin

import androidx.fragment.app.setFragmentResultListener
import com.belriria.student.architecture.base.BaseFragment

internal const val USER_CREDENTIALS_REQUEST_KEY = "USER_CREDENTIALS_REQUEST_KEY"

fun BaseFragment.setUserCredentialsListener(listener: () -> Unit) {
    // Both the key and the bundle are ignored, because receiving a result at all is the signal.
    setFragmentResultListener(USER_CREDENTIALS_REQUEST_KEY) { _, _ -> listener() }
}
