/*
 * Backs an offboarding dialog: showDialog fills four text flows for the view, and the two button
 * handlers send OffboardingEvent actions. The secondary button runs the repository logout, which
 * raises a shared progress flag that makes both handlers return early. The helper actions in this
 * package clear that flag and run the logout again when it fails.
 */
package cyrodex

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.createActionChannel
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CyroDexViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
) : BaseViewModelImpl(
    crashlytics = crashlytics,
    userRepository = userRepository,
), CyroDexViewModel {

    /**
     * Internal rather than private so that LogoutInProgressOffAction can reset it from outside
     * this class.
     */
    internal val _isLogoutInProgress = MutableStateFlow(false)
    private val isLogoutInProgress = _isLogoutInProgress.asStateFlow()

    override val actions: ActionChannel<OffboardingEvent> =
        createActionChannel(this)

    /**
     * The same channel as actions, under a second name.
     */
    val events: ActionChannel<OffboardingEvent>
        get() = actions

    private val _title = MutableStateFlow("")
    override val title: StateFlow<String> = _title.asStateFlow()

    private val _description = MutableStateFlow("")
    override val description: StateFlow<String> = _description.asStateFlow()

    private val _primaryButtonLabel = MutableStateFlow("")
    override val primaryButtonLabel: StateFlow<String> = _primaryButtonLabel.asStateFlow()

    private val _secondaryButtonLabel = MutableStateFlow("")
    override val secondaryButtonLabel: StateFlow<String> = _secondaryButtonLabel.asStateFlow()

    override fun showDialog(
        title: String,
        description: String,
        primaryButtonLabel: String,
        secondaryButtonLabel: String
    ) {
        _title.value = title
        _description.value = description
        _primaryButtonLabel.value = primaryButtonLabel
        _secondaryButtonLabel.value = secondaryButtonLabel
    }

    /**
     * Returns the in-progress flag itself, so true means a logout is running and the click
     * handlers return without acting.
     */
    override fun observeButtonsEnabled(): StateFlow<Boolean> {
        return isLogoutInProgress
    }

    override fun onPrimaryButtonClick() {
        viewModelScope.launch {
            // Reads the flag once; while a logout is running, the click is dropped.
            if (observeButtonsEnabled().first()) return@launch
            actions.send(OffboardingEvent.OpenPlayStore)
        }
    }

    override fun onSecondaryButtonClick() {
        viewModelScope.launch  {
            if (observeButtonsEnabled().first()) return@launch
            // The flag is raised only when collection starts, and success leaves it true, so both
            // buttons keep ignoring clicks while RestartApplication is handled.
            userRepository.logout()
                .onStart { _isLogoutInProgress.value = true }
                // On failure the progress flag is cleared and the logout can be retried
                .catchErrors {
                    onEach(LogoutInProgressOffAction(this@CyroDexViewModelImpl))
                    setRetry(retryId, RetryOnErrorAction(this@CyroDexViewModelImpl))
                }
                .collectLatest {
                    // Sends RestartApplication for each value the logout flow emits.
                    actions.send(OffboardingEvent.RestartApplication)
                }
        }
    }
}
