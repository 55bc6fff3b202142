/*
 * Adds to BaseViewModelImpl only an actions channel of Unit events, which EventChannelFactory
 * creates with this view model passed in.
 */
package streakinfo

import action.ActionChannel
import action.EventChannelFactory
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository

class StreakInfoViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository
) : StreakInfoViewModel, BaseViewModelImpl(crashlytics, userRepository) {
    override val actions: ActionChannel<Unit> = EventChannelFactory.create(this)
}
