/*
 * Backs a two-button choice dialog whose behaviour depends on a ChoiceType mode held in a state
 * flow, alongside a loading state that gates the buttons. A click, cancel or resume reads the
 * current mode and turns it into a DialogAction sent on the actions channel. Logout, user deletion
 * and consent updates are handed to helper lambdas and coroutines, which receive this instance and
 * can reach its internal members. setChoiceType must run before any input, since a null mode falls
 * through every branch and sends nothing. The actionOnResume field carries a result from a primary
 * click on push notifications to the next onResume.
 */
package com.belriria.student.feature.choice_dialog

import android.util.Patterns
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.base.UiEvent
import app.choicedialog.ChoiceView
import app.choicedialog.LoadingState
import app.crashlytics.ExceptionRecorder
import action.ActionChannel
import action.EventChannelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.login.AuthenticatorApi
import app.di.usersettings.UserSettingsRepository
import w8.StreakCountDownScheduler
import app.timer.ExpressionListStreams
import app.user.repository.UserRepository
import app.di.streak.StreakWidgetRefreshScheduler

class ChoiceViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val userSettingsRepository: UserSettingsRepository,
    private val zenreRia: ExpressionListStreams,
    private val srServicePackageName: String,
    private val authenticator: AuthenticatorApi,
    private val widgetRefreshScheduler: StreakWidgetRefreshScheduler,
    private val streakCountDownScheduler: StreakCountDownScheduler,
) : ChoiceView, BaseViewModelImpl(crashlytics, userRepository) {
    // Sent as a result the next time the dialog resumes
    private var actionOnResume: Choice? = null

    /**
     * Null until setChoiceType runs, and every mode switch below has an else branch, so input
     * arriving earlier is silently ignored.
     */
    private val _mode = MutableStateFlow<ChoiceType?>(null)
    val mode: StateFlow<ChoiceType?> = _mode.asStateFlow()
    /**
     * choiceTypeFlow, mode and _mode are one flow, so readers of any of them see the same value.
     */
    override val choiceTypeFlow: StateFlow<ChoiceType?> get() = mode

    /**
     * Overwrites the mode; handlers read it with first() when they run, so a later call changes
     * how subsequent clicks are handled.
     */
    override fun setChoiceType(argument: ChoiceType) {
        _mode.value = argument
    }

    override val actions: ActionChannel<DialogAction> = EventChannelFactory.create(this)

    /**
     * Internal so code outside this class can change it; both click handlers accept input only
     * while it holds NOT_LOADING.
     */
    internal val mutableLoadingState = MutableStateFlow(LoadingState.NOT_LOADING)
    val loadingState: StateFlow<LoadingState> = mutableLoadingState.asStateFlow()
    override val events: StateFlow<LoadingState> get() = loadingState

    /**
     * A string matching the Android email pattern opens the support email action without passing
     * the string on; any other string, such as a web link, goes to the web view unchanged.
     */
    override fun display(url: String) {
        if (Patterns.EMAIL_ADDRESS.matcher(url).matches()) {
            baseActions.send(UiEvent.OpenUserSupportEmail())
        } else {
            actions.send(DialogAction.NavigateToWebView(url))
        }
    }

    /**
     * first() on a StateFlow returns its current value, so the gate and the mode are sampled once
     * when this coroutine runs.
     */
    override fun onPrimaryButtonClicked() {
        viewModelScope.launch {
            // Clicks are ignored while a request is in progress
            if (loadingState.first() != LoadingState.NOT_LOADING) return@launch

            when (mode.first()) {
                ChoiceType.LearnFromTargetLanguage -> {
                    actions.send(DialogAction.SendResultAndDismiss(Choice.KEEP_CHOSEN_SOURCE_LANGUAGE))
                }

                ChoiceType.Logout -> {
                    // Logout runs in its own child coroutine, so this handler finishes without
                    // waiting for it.
                    viewModelScope.launch { LogoutSuspendLambda(this@ChoiceViewModelImpl).invoke() }
                }

                is ChoiceType.ClearCache -> {
                    actions.send(DialogAction.ClearCacheAndDismiss)
                }

                is ChoiceType.DeleteUser -> {
                    viewModelScope.launch { DeleteUserSuspendLambda(this@ChoiceViewModelImpl).invoke() }
                }

                is ChoiceType.ChangeB2CProfile -> {
                    // The streak countdown and widget refresh are cancelled before the result is
                    // sent, so both are stopped by the time the profile-change result goes out.
                    cancelSchedulers()
                    actions.send(DialogAction.SendResultAndDismiss(Choice.CHANGE_B2C_PROFILE))
                }

                is ChoiceType.ChangeDktProfile -> {
                    actions.send(DialogAction.SendResultAndDismiss(Choice.CHANGE_DKT_PROFILE))
                }

                is ChoiceType.MissingSpeechRecognizerService, ChoiceType.MissingGoogleApp -> {
                    // Both missing-service modes send the same download action for
                    // srServicePackageName.
                    actions.send(DialogAction.DownloadMissingSrServiceAndDismiss(srServicePackageName))
                }

                is ChoiceType.MissingGoogleMicrophonePermission -> {
                    actions.send(DialogAction.NavigateToGoogleSettingsAndDismiss(srServicePackageName))
                }

                ChoiceType.LeaveLessonConfirmation,
                ChoiceType.LeaveLessonConfirmationForTimer -> {
                    actions.send(DialogAction.SendResultAndDismiss(Choice.STAY_IN_LESSON))
                }

                is ChoiceType.EnablePushNotifications -> {
                    actions.send(DialogAction.NavigateToAppNotificationSettings)
                    // No result is sent now; the next onResume, typically after returning from
                    // settings, sends DISMISS_PUSH_NOTIFICATIONS and dismisses.
                    actionOnResume = Choice.DISMISS_PUSH_NOTIFICATIONS
                }

                is ChoiceType.MarketingAndAnalyticalConsent -> {
                    // The primary button grants consent; the loading state tells which button is
                    // busy.
                    setConsentLoading(true, LoadingState.PRIMARY_BUTTON_LOADING)
                }

                else -> Unit /* exhaustive */
            }
        }
    }

    /**
     * Mirrors onPrimaryButtonClicked with the same loading gate, mapping each mode to its
     * alternative outcome.
     */
    override fun onSecondaryButtonClicked() {
        viewModelScope.launch {
            // Clicks are ignored while a request is in progress
            if (loadingState.first() != LoadingState.NOT_LOADING) return@launch

            when (mode.first()) {
                ChoiceType.LearnFromTargetLanguage -> {
                    actions.send(DialogAction.SendResultAndDismiss(Choice.CHANGE_SOURCE_TO_TARGET_LANGUAGE))
                }

                ChoiceType.ClearCache,
                ChoiceType.Logout,
                ChoiceType.MissingSpeechRecognizerService,
                ChoiceType.MissingGoogleApp,
                is ChoiceType.MissingGoogleMicrophonePermission,
                is ChoiceType.DeleteUser -> {
                    actions.send(DialogAction.Dismiss)
                }

                is ChoiceType.ChangeB2CProfile -> {
                    actions.send(DialogAction.SendResultAndDismiss(Choice.CANCEL_B2C_PROFILE_CHANGE))
                }

                is ChoiceType.ChangeDktProfile -> {
                    actions.send(DialogAction.SendResultAndDismiss(Choice.CONTINUE_WITH_OLD_DKT_PROFILE))
                }

                ChoiceType.LeaveLessonConfirmation,
                ChoiceType.LeaveLessonConfirmationForTimer -> {
                    actions.send(DialogAction.SendResultAndDismiss(Choice.LEAVE_LESSON))
                }

                is ChoiceType.EnablePushNotifications -> {
                    // Unlike the primary button, the dismissal result is sent at once rather than
                    // deferred to onResume.
                    actions.send(DialogAction.SendResultAndDismiss(Choice.DISMISS_PUSH_NOTIFICATIONS))
                }

                is ChoiceType.MarketingAndAnalyticalConsent -> {
                    // The secondary button refuses consent and marks its own button as loading.
                    setConsentLoading(
                        consent = false,
                        loadingState = LoadingState.SECONDARY_BUTTON_LOADING
                    )
                }

                else -> Unit /* exhaustive */
            }
        }
    }

    internal fun setConsentLoading(consent: Boolean, loadingState: LoadingState) {
        // The consent flag and the chosen loading state are passed through unchanged to
        // UpdateConsentSettingsCoroutine in a new coroutine.
        viewModelScope.launch { UpdateConsentSettingsCoroutine(this@ChoiceViewModelImpl, consent, loadingState).run() }
    }

    /**
     * Only the timer variant of the leave dialog reports STAY_IN_LESSON on cancel, sent as a plain
     * result without a dismiss action; other modes cancel with no result.
     */
    override fun onCancel() {
        viewModelScope.launch {
            when (mode.first()) {
                ChoiceType.LeaveLessonConfirmationForTimer -> {
                    actions.send(DialogAction.SendResult(Choice.STAY_IN_LESSON))
                }

                else -> Unit /* do nothing */
            }
        }
    }

    override fun onResume() {
        viewModelScope.launch {
            when (mode.first()) {
                ChoiceType.LeaveLessonConfirmationForTimer -> {
                    // Pauses the lesson's learning timer while the leave dialog shows
                    viewModelScope.launch { zenreRia.getErrorEvents().collect() }
                }

                else -> Unit /* do nothing */
            }
        }

        // Handled outside the coroutine regardless of mode; clearing the field after sending keeps
        // a later resume from sending the same result twice.
        actionOnResume?.let {
            actions.send(DialogAction.SendResultAndDismiss(it))
            actionOnResume = null
        }
    }

    /**
     * The activity argument is not used; RestartApplication is sent only after signOut returns.
     */
    override fun attachToActivity(activity: FragmentActivity) {
        viewModelScope.launch {
            authenticator.signOut()
            actions.send(DialogAction.RestartApplication)
        }
    }

    /**
     * dismiss and hide both send the same Dismiss action the secondary button sends for most
     * modes.
     */
    override fun dismiss() = actions.send(DialogAction.Dismiss)

    override fun hide() = actions.send(DialogAction.Dismiss)

    /**
     * Cancels the streak countdown first, then the widget refresh; called from the
     * ChangeB2CProfile branch.
     */
    internal suspend fun cancelSchedulers() {
        streakCountDownScheduler.cancel()
        widgetRefreshScheduler.cancel()
    }
}
