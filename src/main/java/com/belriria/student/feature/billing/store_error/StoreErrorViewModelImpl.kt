package com.belriria.student.feature.billing.store_error

import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository

/** The store error screen's view model: the screen only tells that the store can't be reached. */
class StoreErrorViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
) : BaseViewModelImpl(crashlytics, userRepository)
