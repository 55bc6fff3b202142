/*
 * Decides what follows a DKT login by comparing the user it emits with the user saved before
 * login. It checks the branches in order and either keeps loading, stops loading, or completes the
 * login with a dialog or continue event.
 */
package app.login

import app.login.AuthUiEvent.ContinueB2CToDktLoginFlowWithDktUser
import app.login.AuthUiEvent.ShowChangeFromB2cToDktProfileDialog
import app.login.AuthUiEvent.ShowChangeFromDktToOtherDktProfileDialog
import com.belriria.student.model.user.User

class DktLoginRedirector(
    private val viewModel: AuthenticatorViewModelImpl,
    private val savedUser: User
) : suspend (User) -> Unit {

    override suspend fun invoke(user: User) {
        when {
            viewModel.dktDeeplinkRedirectAction == null && savedUser.isDktMember -> {
                viewModel.setLoading(true)
            }
            // This branch is reached only when a deeplink redirect action is set, since a DKT
            // member without one stops at the first branch. For example, saved id 5 and emitted id
            // 7 show the change-profile dialog.
            savedUser.id != user.id && savedUser.isDktMember -> {
                viewModel.completeLogin(user, ShowChangeFromDktToOtherDktProfileDialog)
            }
            // Past this branch, the saved user is not a DKT member, has a different id from the
            // emitted user, and has finished onboarding.
            savedUser.id == user.id || savedUser.isDktMember || !savedUser.isOnboardingFinished -> {
                viewModel.setLoading(false)
            }
            else -> when (viewModel.dktAuthenticationReceiver) {
                DktLoginPath.ONBOARDING -> {
                    when {
                        // A saved id of 0, or no deeplink action, falls to the else branch and
                        // only stops loading.
                        viewModel.dktDeeplinkRedirectAction != null && savedUser.id != 0L -> {
                            viewModel.completeLogin(
                                user,
                                ShowChangeFromB2cToDktProfileDialog(
                                    isPro = savedUser.isPro,
                                )
                            )
                        }
                        else -> {
                            viewModel.setLoading(false)
                        }
                    }
                }
                DktLoginPath.B2C_TO_DKT_LOGIN -> {
                    viewModel.completeLogin(user, ContinueB2CToDktLoginFlowWithDktUser)
                }
                else -> {
                    // Any other receiver path throws IllegalStateException.
                    error("DKT login does not supported here!")
                }
            }
        }
    }
}
