/*
 * Drives an info screen that shows one InfoType at a time and turns user actions into InfoAction
 * events. showInfo sets the current type in a state flow that starts as null. navigateBack,
 * onCancel and openUrl each launch a coroutine in the view model scope, read the current type or
 * the given url, and send the matching event. The restore-purchase success and parent welcome
 * types are the only ones whose result is handed back.
 */
package billing.info

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import action.ActionChannel
import app.base.BaseViewModelImpl
import app.base.UiEvent
import action.actionChannel
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import com.belriria.student.feature.billing.info.InfoType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class InfoViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository
) : BaseViewModelImpl(crashlytics, userRepository), InfoViewModel {
    override val actions: ActionChannel<InfoAction> = actionChannel()
    val actionEvents: ActionChannel<InfoAction> get() = actions
    /**
     * Null until showInfo is first called; model and infoTypeFlow both expose this same flow
     * read-only.
     */
    private val _model = MutableStateFlow<InfoType?>(null)
    val model: StateFlow<InfoType?> = _model.asStateFlow()
    override val infoTypeFlow: StateFlow<InfoType?> get() = model

    override fun showInfo(argument: InfoType) {
        _model.value = argument
    }

    override fun navigateBack() {
        viewModelScope.launch {
            // On a state flow, first() returns the current value at once, so a null model falls
            // through to the else branch and sends Close.
            val currentModel = model.first()
            if (currentModel is InfoType.RestorePurchaseSuccess ||
                currentModel is InfoType.WelcomeDktParent) {
                actionEvents.send(InfoAction.SendResultAndDismiss(currentModel))
            } else {
                actionEvents.send(InfoAction.Close)
            }
        }
    }

    /**
     * Unlike navigateBack, this sends nothing for other types or null, and asks for no dismissal.
     */
    override fun onCancel() {
        viewModelScope.launch {
            val currentModel = model.first()
            if (currentModel is InfoType.RestorePurchaseSuccess ||
                currentModel is InfoType.WelcomeDktParent) {
                actionEvents.send(InfoAction.SendResult(currentModel))
            }
        }
    }

    override fun openUrl(url: String) {
        viewModelScope.launch {
            // E-mail addresses open the support mail, anything else is opened as a link
            if(Patterns.EMAIL_ADDRESS.matcher(url).matches()) {
                // The matched address is not passed on, because the event is built with no
                // arguments.
                baseActions.send(UiEvent.OpenUserSupportEmail())
            } else {
                actionEvents.send(InfoAction.NavigateToWebView(url))
            }
        }
    }

}
