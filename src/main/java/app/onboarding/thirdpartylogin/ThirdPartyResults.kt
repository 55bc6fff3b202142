/*
 * Registers fragment-result listeners on a BaseFragment for the dismiss and login request keys.
 */
package app.onboarding.thirdpartylogin

import androidx.fragment.app.setFragmentResultListener
import app.uimode.CallbackAdapter
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.model.user.AuthenticationProvider

fun BaseFragment.listenForDismissRequest(onAction: () -> Unit) {
    // The request key and the result bundle are ignored, and onAction is simply called.
    setFragmentResultListener("THIRD_PARTY_DISMISS_REQUEST_KEY", { _, _ -> onAction() })
}

fun BaseFragment.listenForLoginRequest(onAction: (AuthenticationProvider) -> Unit) {
    setFragmentResultListener("THIRD_PARTY_LOGIN_REQUEST_KEY", CallbackAdapter(onAction)::invoke)
}
