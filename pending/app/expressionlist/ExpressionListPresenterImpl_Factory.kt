package app.expressionlist

import app.crashlytics.ExceptionRecorder
import Rb.b_2
import Rb.d_2
import app.user.repository.UserRepository

class ExpressionListPresenterImpl_Factory (
    private val crashlyticsProvider: d_2<ExceptionRecorder>,
    private val userRepositoryProvider: d_2<UserRepository>
) : b_2 {
    override fun get() : Any {
        return ExpressionListPresenterImpl(crashlyticsProvider.get(), userRepositoryProvider.get())
    }
}
