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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class SyriFenViewModelImpl(crashlytics: ExceptionRecorder,
                                      userRepository: UserRepository,
                                      private val correctionRepository: CorrectionUseCase) :
    BaseViewModelImpl(crashlytics, userRepository), SyriFenView {

    private val correctionParams = MutableStateFlow<SyriFenArgs?>(null)

    private val _correctedMessage = MutableStateFlow<String?>(null)
    override val correctedMessage: StateFlow<String?> = _correctedMessage
        .onStart {
            // Loads the correction once someone starts observing the message.
            viewModelScope.launch {
                val params = correctionParams.filterNotNull().first()
                _correctedMessage.value = correctionRepository.correctMessage(params).correctedMessage
            }
        }
        .stateIn(viewModelScope, whileViewSubscribed, null)

    override fun setCorrectionParams(correctionParams: SyriFenArgs) {
        this.correctionParams.value = correctionParams
    }

    // Waits for both the params and the corrected message, then posts them as the result.
    private suspend fun collectResult() {
        val correctionParams = correctionParams.filterNotNull().first()
        val correctedMessage = correctedMessage.filterNotNull().first()
        actions.post(SyriFenAction.SetResult(SyriFenResult(correctionParams.id, correctedMessage)))
    }

    override fun onCloseButtonClicked() {
        viewModelScope.launch {
            collectResult()
            actions.post(SyriFenAction.Close)
        }
    }

    override fun onCancel() {
        viewModelScope.launch {
            collectResult()
        }
    }

    override val actions = mainEventChannel<SyriFenAction>()
}
