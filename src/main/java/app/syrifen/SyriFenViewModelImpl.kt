/*
 * Holds the correction screen's state. Params arrive through setCorrectionParams. The corrected
 * message loads once the params exist and someone observes correctedMessage. Close or cancel turns
 * both values into a SetResult action. Close also posts Close after the result, so the fragment
 * sends the result before it goes back. Both flows start as null, and each step that waits filters
 * the nulls out.
 */
package app.syrifen

import action.mainEventChannel
import app.base.BaseViewModelImpl
import app.chatbot2.CorrectionUseCase
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository

import androidx.lifecycle.viewModelScope

import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenArgs
import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenResult

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import action.EventChannel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class SyriFenViewModelImpl(crashlytics: ExceptionRecorder,
                                      userRepository: UserRepository,
                                      internal val correctionRepository: CorrectionUseCase) :
    BaseViewModelImpl(crashlytics, userRepository), SyriFenView {

    /**
     * This is null until setCorrectionParams runs; the loader and collectResult both wait for the
     * first non-null value.
     */
    private val correctionParams = MutableStateFlow<SyriFenArgs?>(null)

    internal val correctionParamsState: Flow<SyriFenArgs?> get() = correctionParams

    private val _correctedMessage = MutableStateFlow<String?>(null)

    internal val correctedMessageState: MutableStateFlow<String?> get() = _correctedMessage

    internal val actionFlow: EventChannel<SyriFenAction> get() = actions
    override val correctedMessage: StateFlow<String?> = _correctedMessage
        .onStart {
            // Loads the correction once someone starts observing the message.
            viewModelScope.launch {
                // Waits for params, so a screen observed before setCorrectionParams does not run
                // GetCorrectMessageAction without them.
                correctionParams.filterNotNull().first()
                GetCorrectMessageAction(this@SyriFenViewModelImpl)()
            }
        }
        .stateIn(viewModelScope, whileViewSubscribed, null)

    /** Errors of [flow] are shown; their retry runs [onRetry]. */
    internal fun <T> catchErrors(flow: Flow<T>, onRetry: suspend (Throwable) -> Unit): Flow<T> = flow.catchErrors { setRetry(retryId, onRetry) }

    override fun setCorrectionParams(correctionParams: SyriFenArgs) {
        this.correctionParams.value = correctionParams
    }

    // Waits for both the params and the corrected message, then posts them as the result.
    private suspend fun collectResult() {
        val correctionParams = correctionParams.filterNotNull().first()
        // Suspends until a non-null corrected message exists; if none ever arrives, no result is
        // posted.
        val correctedMessage = correctedMessage.filterNotNull().first()
        actions.post(SyriFenAction.SetResult(SyriFenResult(correctionParams.id, correctedMessage)))
    }

    override fun onCloseButtonClicked() {
        viewModelScope.launch {
            // Close is posted only after collectResult returns, so the result action always comes
            // first.
            collectResult()
            actions.post(SyriFenAction.Close)
        }
    }

    override fun onCancel() {
        // Cancel posts the result but no Close action.
        viewModelScope.launch {
            collectResult()
        }
    }

    override val actions = mainEventChannel<SyriFenAction>()
}
