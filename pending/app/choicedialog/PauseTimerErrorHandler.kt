package app.choicedialog

import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.choice_dialog.ChoiceViewModelImpl
import kotlinx.coroutines.launch

// On error, restarts the pause timer collection in the view model's scope.
class PauseTimerErrorHandler(
    private val viewModel: ChoiceViewModelImpl
) : suspend (Throwable) -> Unit {
    /**
     * Recollection runs in a new coroutine, so this handler returns at once instead of suspending
     * until the timer flow ends.
     */
    override suspend fun invoke(throwable: Throwable) {
        viewModel.viewModelScope.launch {
            viewModel.collectPauseTimer()
        }
    }
}
