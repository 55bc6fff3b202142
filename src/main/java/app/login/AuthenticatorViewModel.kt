package app.login

import action.ActionChannel
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.network.error.BelririaApiError
import com.belriria.student.network.error.FacebookCancellationError

/**
 * The base of the view models that log the user in (onboarding, settings, shop, VeltaRex): the login area names
 * it both AuthenticatorViewModel and [AuthenticatorViewModelImpl], which is the one class that implements it.
 */
typealias AuthenticatorViewModel = AuthenticatorViewModelImpl

/** The login events for the screen ([AuthenticatorViewModelImpl.authActions]). */
val AuthenticatorViewModel.authActionsFlow: ActionChannel<AuthUiEvent>
    get() = authActions

/**
 * Handles an error of a login (Google, Facebook, trial): shows it, and returns whether it still has to be
 * reported as an error. A cancelled Facebook login is not an error; a B2C profile that has to be changed first
 * (API error 402) asks the user to do so; a promotion code that can't be redeemed (602, 606, 616, 608, 609) is
 * reported and dropped from the pending action, as the Neptun login does, so that the next login goes without it.
 */
fun AuthenticatorViewModel.handleLoginError(error: Throwable): Boolean {
    showError(error)
    return when {
        error is FacebookCancellationError -> false

        error is BelririaApiError && error.code == 402 -> {
            authActions.send(AuthUiEvent.ShowChangeB2CProfileDialog(ChoiceType.ChangeB2CProfile(error.message)))
            false
        }

        error is BelririaApiError && error.code in listOf(602, 606, 616, 608, 609) -> {
            authActions.send(AuthUiEvent.NavigateToAlreadyPro(error.message))
            handleDeeplinkAction(activatePromotionCodeAction?.copy(code = null))
            false
        }

        else -> true
    }
}
