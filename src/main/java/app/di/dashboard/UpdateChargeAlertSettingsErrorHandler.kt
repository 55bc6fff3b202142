package app.di.dashboard

import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.launch

class UpdateChargeAlertSettingsErrorHandler(private val vm: LearnViewModelImpl) : suspend (Throwable) -> Unit {
    // Starts the setting update again in the view model scope.
    override suspend fun invoke(e: Throwable) {
        // Launched, not awaited, so this returns at once and the retry runs separately.
        vm.viewModelScope.launch(block = UpdateChargeAlertSettingsLambda(vm))
    }
}
