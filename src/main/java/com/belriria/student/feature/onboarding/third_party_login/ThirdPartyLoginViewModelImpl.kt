/*
 * Holds the selected login type in a state flow and derives the list of authentication buttons
 * from it, rebuilding the list whenever the type changes. Button taps are turned into one-shot
 * LoginAction values on the actions channel. Before some of those actions are sent, a login
 * analytics event is recorded for the chosen provider.
 */
package com.belriria.student.feature.onboarding.third_party_login

import analytics.AnalyticsEvent
import analytics.DataStore
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import action.actionChannel
import app.crashlytics.ExceptionRecorder
import dagger.Lazy
import app.model.ButtonStyle
import app.onboarding.thirdpartylogin.AuthButtonItem
import app.onboarding.thirdpartylogin.ThirdPartyLoginView
import app.onboarding.thirdpartylogin.authButtonItems
import app.user.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ThirdPartyLoginViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val analytics: DataStore,
    private val currentLanguageCode: Lazy<String>, //Used for authButtonItems()
) : BaseViewModelImpl(crashlytics, userRepository),
    ThirdPartyLoginView {

    /**
     * Navigation is not done here; each user choice is sent through this channel for the view
     * layer to carry out.
     */
    override val actions = actionChannel<LoginAction>()

    // Backing property
    private val _thirdPartyLoginType = MutableStateFlow<ThirdPartyLoginType>(ThirdPartyLoginType.Welcome)
    /**
     * Read-only view of the selected type, so only selectLoginType can change it.
     */
    override val thirdPartyLoginTypeFlow = _thirdPartyLoginType.asStateFlow()

    /**
     * Eager sharing starts the mapping when the view model is built, so the Welcome-based list
     * soon replaces the initial value; the language code is read again on each rebuild.
     */
    override val authButtonItemsFlow = thirdPartyLoginTypeFlow.map { type ->
        authButtonItems(
            currentLanguageCode = currentLanguageCode.get(),
            isWelcomeScreen = type is ThirdPartyLoginType.Welcome,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = authButtonItems(
            currentLanguageCode = currentLanguageCode.get(),
        ),
    )

    override fun onDismiss() {
        actions.send(LoginAction.Dismiss)
    }

    override fun selectLoginType(thirdPartyLoginType: ThirdPartyLoginType) {
        // A state flow skips values equal to the current one, so selecting the same type again
        // does not rebuild the button list.
        _thirdPartyLoginType.value = thirdPartyLoginType
    }

    override fun selectAuthButton(
        item: AuthButtonItem
    ) {
        // Facebook and Google record the pending-login event in a coroutine. DKT records its event
        // inline before sending. Organization login records nothing, and any other style is
        // ignored.
        when(item.style) {
            ButtonStyle.FACEBOOK -> {
                setLoginPendingAnalyticsEvent(AnalyticsEvent.Login.Provider.FACEBOOK)
                actions.send(LoginAction.LoginWithFacebook)
            }
            ButtonStyle.GOOGLE -> {
                setLoginPendingAnalyticsEvent(AnalyticsEvent.Login.Provider.GOOGLE)
                actions.send(LoginAction.LoginWithGoogle)
            }
            ButtonStyle.ORGANIZATION -> {
                actions.send(LoginAction.LoginWithInstitutionId)
            }
            ButtonStyle.DKT -> {
                analytics.insert(AnalyticsEvent.DktLoginAttempt)
                actions.send(LoginAction.LoginWithDkt)
            }
            else -> {}
        }
    }

    private fun setLoginPendingAnalyticsEvent(provider: AnalyticsEvent.Login.Provider) {
        // The insert runs in a launched coroutine, so it may finish after the action has been
        // sent, and it is dropped if viewModelScope is cancelled first.
        viewModelScope.launch {
            analytics.insert(AnalyticsEvent.Login(provider))
        }
    }

}
