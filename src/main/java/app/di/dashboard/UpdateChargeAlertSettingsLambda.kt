/*
 * Collects the flow observeSettings returns for a one-entry map of NEED_TO_SEND_CHARGED_ALERT to
 * false, discarding values.
 */
package app.di.dashboard

import app.di.usersettings.UserSettingKey
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class UpdateChargeAlertSettingsLambda(private val vm: LearnViewModelImpl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The handler given to catchErrors relaunches this same collection via a new
        // UpdateChargeAlertSettingsLambda.
        vm.catchErrors(
            vm.userSettingsRepository.observeSettings(
                mapOf(UserSettingKey.NEED_TO_SEND_CHARGED_ALERT to false)
            )
        ) { UpdateChargeAlertSettingsErrorHandler(vm) }.collect()
    }
}
