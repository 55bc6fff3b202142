/*
 * A view model with no members of its own that hands its exception recorder and user repository to
 * BaseViewModelImpl.
 */
package practice.lessons.args

import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository

class PracticeLessonsViewModel(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
) : BaseViewModelImpl(crashlytics, userRepository), PracticeLessonsRoute
