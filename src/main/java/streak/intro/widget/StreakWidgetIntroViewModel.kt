/*
 * Drives the streak widget intro screen. On creation it records that the intro was shown and
 * listens for the widget being pinned. UI calls send actions through a channel. Finishing the
 * screen navigates to sales if openSales stored a mode earlier, and otherwise just closes it.
 */
package streak.intro.widget

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import action.ActionChannel
import action.actionChannel
import com.belriria.student.model.billing.sales.SalesMode
import app.crashlytics.ExceptionRecorder
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.user.repository.UserRepository
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import widget.pinning.WidgetPinHelper

class StreakWidgetIntroViewModel(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val eventBus: EventBus,
    private val widgetAvailabilityChecker: WidgetPinHelper
) : BaseViewModelImpl(crashlytics, userRepository), StreakWidgetIntroView {

    /**
     * Holds the sales mode to use when the screen finishes; null means close instead of
     * navigating.
     */
    private val _salesMode = MutableStateFlow<SalesMode?>(null)
    override val actions: ActionChannel<WidgetIntroAction> = actionChannel(this)

    init {
        updateStreakWidgetIntroUserSetting()

        viewModelScope.launch {
            // A pinned widget ends the screen through the same path as finish.
            eventBus.subscribe(ClassroomEvent.StreakWidgetPinned::class) {
                finish()
            }
        }
    }

    override fun openSales(mode: SalesMode?) {
        _salesMode.value = mode
    }

    override fun requestPinWidget() {
        // When the launcher cannot pin widgets, the screen closes instead.
        if (widgetAvailabilityChecker.canPinWidget()) {
            actions.send(WidgetIntroAction.PinWidget)
        } else {
            actions.send(WidgetIntroAction.Close)
        }
    }

    override fun finish() {
        viewModelScope.launch {
            // first() returns the current StateFlow value at once, because a StateFlow always
            // holds a value.
            val action = _salesMode.first()?.let { mode ->
                WidgetIntroAction.NavigateToSales(mode)
            } ?: WidgetIntroAction.Close

            actions.send(action)
        }
    }

    override fun showPinFallback() {
        actions.send(WidgetIntroAction.Close)
    }

    /**
     * If the write fails, the error handler calls this method again and starts a fresh attempt.
     */
    override fun updateStreakWidgetIntroUserSetting() {
        userSettingsRepository
            .observeSettings(mapOf(UserSettingKey.STREAK_WIDGET_INTRO_SHOWN to true))
            .catchErrors { UpdateSettingErrorHandler(this@StreakWidgetIntroViewModel) }
            .launchIn(viewModelScope)
    }
}
