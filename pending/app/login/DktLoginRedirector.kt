package app.login

import app.login.AuthAction.ContinueB2CToDktLogin
import app.login.AuthAction.ShowChangeFromB2cToDktProfileDialog
import app.login.AuthAction.ShowChangeFromDktToOtherDktProfileDialog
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
            savedUser.id != user.id && savedUser.isDktMember -> {
                viewModel.emitAuthActionAfterSync(user, ShowChangeFromDktToOtherDktProfileDialog)
            }
            savedUser.id == user.id || savedUser.isDktMember || !savedUser.isOnboardingFinished -> {
                viewModel.setLoading(false)
            }
            else -> when (viewModel.dktAuthenticationReceiver) {
                DktLoginPath.ONBOARDING -> {
                    when {
                        viewModel.dktDeeplinkRedirectAction != null && savedUser.id != 0L -> {
                            viewModel.emitAuthActionAfterSync(
                                user,
                                ShowChangeFromB2cToDktProfileDialog(
                                    isStudentStudent = savedUser.isPro,
                                )
                            )
                        }
                        else -> {
                            viewModel.setLoading(false)
                        }
                    }
                }
                DktLoginPath.B2C_TO_DKT_LOGIN -> {
                    viewModel.emitAuthActionAfterSync(user, ContinueB2CToDktLogin)
                }
                else -> {
                    error("DKT login does not supported here!")
                }
            }
        }
    }
}
