/*
 * Implements UserLogger by passing the exception recorder and user repository to
 * BaseViewModelImpl.
 */
package app.user2

import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository

class UserLoggerImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository
) : BaseViewModelImpl(crashlytics, userRepository), UserLogger
