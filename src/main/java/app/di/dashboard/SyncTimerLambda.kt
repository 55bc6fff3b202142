/*
 * Collects the learning timer's page events, discarding each value.
 */
package app.di.dashboard

import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class SyncTimerLambda(private val vm: LearnViewModelImpl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The handler passed to catchErrors relaunches a new SyncTimerLambda in viewModelScope.
        vm.catchErrors(vm.learningTimer.getPageEvents()) { SyncTimerErrorHandler(vm) }.collect()
    }
}
