/*
 * Five singleton actions the login sheet reacts to: a dismissal or one of four sign-in routes.
 */
package com.belriria.student.feature.onboarding.third_party_login

sealed class LoginAction {
    data object Dismiss : LoginAction()
    data object LoginWithGoogle : LoginAction()
    data object LoginWithFacebook : LoginAction()

    data object LoginWithInstitutionId : LoginAction()

    data object LoginWithDkt: LoginAction()
}
