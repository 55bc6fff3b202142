package app.di.dashboard

import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.launch

class SyncTimerErrorHandler(private val vm: LearnViewModelImpl) : suspend (Throwable) -> Unit {

    // Starts the timer sync again in the view model scope.
    override suspend fun invoke(e: Throwable) {
        // Launched, not awaited, so this returns at once and the retried sync runs separately.
        vm.viewModelScope.launch(block = SyncTimerLambda(vm))
    }
}
