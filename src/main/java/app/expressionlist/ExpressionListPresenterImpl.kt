/*
 * Implements the expression list presenter by handing both dependencies to BaseViewModelImpl,
 * adding no behaviour of its own.
 */
package app.expressionlist

import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository

class ExpressionListPresenterImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository
) : BaseViewModelImpl(crashlytics, userRepository), ExpressionListPresenter
