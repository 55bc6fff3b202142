/*
 * Requests the level after the current one, then reloads level content on each emission.
 */
package app.di.dashboard

import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class UpdateUserLevelLambda(private val vm: LearnViewModelImpl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Read before resetLevelState runs: a current level of 3 requests level 4.
        val toLevel = vm.getCurrentLevel() + 1
        vm.resetLevelState()

        vm.catchErrors(vm.userRepository.updateLevel(toLevel)) { setRetry("updateLevel", UpdateUserLevelErrorHandler(vm)) }.collectLatest {
            vm.loadLevelContentItems()
        }
    }
}
