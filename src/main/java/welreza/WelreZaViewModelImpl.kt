/*
 * Decides where the WelreZa screen goes when its primary button is pressed, and records that the
 * streak intro was shown. On creation it stores STREAK_INTRO_SHOWN as true and, on error,
 * registers UpdateWelreZaSettingErrorHandler to retry that store. The sales mode set by the screen
 * and the inverted STREAK_WIDGET_INTRO_SHOWN setting together pick the action sent on the channel.
 */
package welreza

import action.ActionChannel
import action.EventChannelFactory
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import com.belriria.student.model.billing.sales.SalesMode
import app.crashlytics.ExceptionRecorder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.user.repository.UserRepository
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository

class WelreZaViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository
) : WelreZaViewModel, BaseViewModelImpl(crashlytics, userRepository) {
    private val _salesMode = MutableStateFlow<SalesMode?>(null)
    override val actions: ActionChannel<WelreZaAction> = EventChannelFactory.create(this)
    val actionChannel: ActionChannel<WelreZaAction>
        get() = actions

    override fun close() {
        actions.send(WelreZaAction.Close)
    }

    override fun setSalesMode(salesMode: SalesMode?) {
        _salesMode.value = salesMode
    }

    /**
     * True while the widget intro has not been recorded as shown, since a missing setting defaults
     * to false; it starts as false before the setting loads.
     */
    override val isStreakWidgetIntroNeeded: StateFlow<Boolean> = userSettingsRepository
        .getSetting(UserSettingKey.STREAK_WIDGET_INTRO_SHOWN, false)
        .map { !it }
        .stateIn(viewModelScope, whileViewSubscribed, false)

    init {
        updateWelreZaUserSetting()
    }

    fun updateWelreZaUserSetting() {
        userSettingsRepository.observeSettings(
            mapOf(UserSettingKey.STREAK_INTRO_SHOWN to true)
        ).catchErrors {
            // Retries storing the setting after an error
            setRetry(retryId, UpdateWelreZaSettingErrorHandler(this@WelreZaViewModelImpl))
        }.launchIn(viewModelScope)
    }

    override fun onPrimaryButtonClicked() {
        viewModelScope.launch {
            // first() on a StateFlow returns its current value at once, so a click made before the
            // setting loads sees false for the intro flag.
            val salesMode = _salesMode.first()
            val navigateToStreakWidgetIntro = isStreakWidgetIntroNeeded.first()
            // Example: if the intro is still needed, the intro action is sent even with a null
            // mode; otherwise a non-null mode opens sales and a null mode closes the screen.
            val action = if (navigateToStreakWidgetIntro) {
                WelreZaAction.NavigateToStreakWidgetIntro(salesMode)
            } else {
                if (salesMode != null) {
                    WelreZaAction.NavigateToSales(salesMode)
                } else {
                    WelreZaAction.Close
                }
            }
            actions.send(action)
        }
    }
}
