/*
 * Collects the flow observeSettings returns for a one-entry map of
 * FIRST_TIME_ISLAND_ANALYTICS_SENT to true, discarding values.
 */
package app.di.dashboard

import app.di.usersettings.UserSettingKey
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class UpdateFirstTimeIslandSettingLambda(private val vm: LearnViewModelImpl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The handler given to catchErrors relaunches this same collection via a new
        // UpdateFirstTimeIslandSettingLambda.
        vm.catchErrors(
            vm.userSettingsRepository.observeSettings(
                mapOf(UserSettingKey.FIRST_TIME_ISLAND_ANALYTICS_SENT to true)
            )
        ) { UpdateFirstTimeIslandSettingErrorHandler(vm) }.collect()
    }
}
