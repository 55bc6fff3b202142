/*
 * Wraps a login failure in a typed reason whose string resource supplies the text shown to the
 * user. The optional underlying throwable is used only to build the message.
 */
package com.belriria.student.network.error

import com.belriria.student.R

data class AuthenticationError(
    val type: AuthenticationErrorType,
    private val causedError: Throwable?
): Exception() {

    enum class AuthenticationErrorType(val stringResId: Int) {
        GOOGLE_LOGIN_FAILED(R.string.unknown_error_message),
        FACEBOOK_LOGIN_FAILED(R.string.unknown_error_message),
        DKT_LOGIN_FAILED_CANT_REACH(R.string.dkt_login_cant_reach_auth_service),
        DKT_NO_BROWSER_INSTALLED(R.string.dkt_login_no_browser_installed),
    }

    /**
     * Prints the type name followed by the cause, so a null cause gives just "GOOGLE_LOGIN_FAILED:
     * " with nothing after the colon.
     */
    override val message: String = "$type: ${causedError ?: ""}"
}
