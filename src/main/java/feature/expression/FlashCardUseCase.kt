package feature.expression

import app.crashlytics.ExceptionRecorder
import app.di.internal.Factory
import app.expression.repository.ExpressionRepository
import app.user.repository.UserRepository
import haptics.Vibrator2
import javax.inject.Provider

/**
 * Creates the [ExpressionViewModelImpl] of a flash card / expression screen from the injected providers.
 *
 * It is handed to the view model factories both as the project's and as Dagger's provider.
 */
class FlashCardUseCase(
    private val crashlyticsProvider: Provider<ExceptionRecorder>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val expressionRepositoryProvider: Provider<ExpressionRepository>,
    private val vibratorProvider: Provider<Vibrator2>,
) : Factory<ExpressionViewModelImpl>, dagger.internal.Factory<ExpressionViewModelImpl> {

    override fun get(): ExpressionViewModelImpl =
        ExpressionViewModelImpl(
            crashlyticsProvider.get(),
            userRepositoryProvider.get(),
            expressionRepositoryProvider.get(),
            vibratorProvider.get(),
        )
}
