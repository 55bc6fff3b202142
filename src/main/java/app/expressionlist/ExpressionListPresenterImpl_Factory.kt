/*
 * Supplies ExpressionListPresenterImpl instances to Dagger: each call to get builds a new
 * presenter, asking each of the two providers for its value once, the error recorder first.
 */
package app.expressionlist

import app.crashlytics.ExceptionRecorder
import dagger.internal.Factory
import dagger.internal.Provider
import app.user.repository.UserRepository

class ExpressionListPresenterImpl_Factory (
    private val crashlyticsProvider: Provider<ExceptionRecorder>,
    private val userRepositoryProvider: Provider<UserRepository>
) : Factory<ExpressionListPresenterImpl> {
    override fun get() : ExpressionListPresenterImpl {
        return ExpressionListPresenterImpl(crashlyticsProvider.get(), userRepositoryProvider.get())
    }
}
