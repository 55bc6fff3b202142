/*
 * Decides which login buttons the welcome screen shows and which action each click produces, based
 * on the current onboarding login method. setOnboardingType writes a MutableStateFlow; appearance
 * maps it to a LoginButtonsState, and onContinueButtonClicked reads its current value. Click
 * handlers record analytics events before sending a WelcomeAction through the action channel.
 */
package app.onboarding.welcome

import action.ActionChannel
import action.actionChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import javax.inject.Provider
import analytics.AnalyticsEvent.KretaButtonClicked
import analytics.AnalyticsEvent.SalesCtaEvent
import analytics.AnalyticsEvent.SalesCtaEvent.SalesCtaType
import analytics.DataStore
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import androidx.lifecycle.viewModelScope
import com.belriria.student.model.core.LanguageRes
import kotlinx.coroutines.launch
import onboarding.flow.LoginMethod

class WelcomeViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val analytics: DataStore,
    private val currentLanguageCode: Provider<String>,
) : BaseViewModelImpl(crashlytics, userRepository), WelcomeViewModel {

    /**
     * Starts as B2C, so until setOnboardingType is called both appearance and the continue button
     * follow the B2C path.
     */
    private val onboardingType = MutableStateFlow(LoginMethod.B2C)

    override val actions: ActionChannel<WelcomeAction> = actionChannel()

    /**
     * Each login method maps to exactly one emitted state; stateIn exposes ShowAllLogin as the
     * initial value until the first mapping arrives.
     */
    override val appearance = onboardingType.transform { loginMethods ->
        when (loginMethods) {
            LoginMethod.PUBLIC_ADMINISTRATION -> LoginButtonsState.HideAllLogin(
                LoginUserType.PUBLIC_ADMINISTRATION
            )
            LoginMethod.DKT -> LoginButtonsState.HideAllLogin(LoginUserType.DKT)
            LoginMethod.ORGANIZATION -> LoginButtonsState.HideAllLogin(LoginUserType.ORGANIZATION)
            LoginMethod.B2C -> {
                // All login options are offered only for Hungarian and English
                val language = LanguageRes.fromCode(currentLanguageCode.get())
                // For example HU or EN gives ShowAllLogin, while any other language gives
                // HideDktLogin.
                if (language in listOf(LanguageRes.HU, LanguageRes.EN)) {
                    LoginButtonsState.ShowAllLogin
                } else {
                    LoginButtonsState.HideDktLogin
                }
            }
            LoginMethod.NEPTUN -> LoginButtonsState.HideAllLogin(LoginUserType.NEPTUN)
        }.let { emit(it) }
    }.stateIn(viewModelScope, whileViewSubscribed, LoginButtonsState.ShowAllLogin)

    override fun setOnboardingType(onboardingType: LoginMethod) {
        this.onboardingType.value = onboardingType
    }

    override fun onKretaButtonClicked() {
        analytics.insert(KretaButtonClicked)
        analytics.insert(SalesCtaEvent(SalesCtaType.KRETA_BUTTON))
        // Both analytics events are inserted before the action is sent, in this order.
        actions.send(WelcomeAction.LoginWithDkt)
    }

    override fun onContinueButtonClicked() {
        // Launched in a coroutine because first() suspends; on a StateFlow it returns the current
        // value immediately.
        viewModelScope.launch {
            actions.send(
                when (onboardingType.first()) {
                    LoginMethod.PUBLIC_ADMINISTRATION -> WelcomeAction.ContinueWithPublicAdministrationUser
                    LoginMethod.DKT -> WelcomeAction.ContinueWithDktUser
                    LoginMethod.B2C -> {
                        // Only the B2C branch records an analytics event before its action is
                        // chosen.
                        analytics.insert(SalesCtaEvent(SalesCtaType.START_LEARNING))
                        WelcomeAction.LoginWithTrial
                    }
                    LoginMethod.NEPTUN -> WelcomeAction.LoginWithNeptun
                    // ORGANIZATION sends the same action as DKT.
                    LoginMethod.ORGANIZATION -> WelcomeAction.ContinueWithDktUser
                }
            )
        }
    }

    override fun onLoginOptionsClicked() {
        // The analytics event is recorded before the navigation action is sent.
        analytics.insert(SalesCtaEvent(SalesCtaType.LOGIN_OPTIONS))
        actions.send(WelcomeAction.NavigateToThirdPartyLogin)
    }
}
