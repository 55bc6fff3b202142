/*
 * Gives a PronunciationFragment an ExpressionViewModel. get() takes the fragment from its instance
 * factory and asks a fragment-scoped ViewModelProvider for ExpressionViewModelImpl, using the
 * FlashCardUseCase wrapped in ViewModelFactoryWrapper as the factory.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import dagger.internal.Factory
import app.di.internal.InstanceFactory
import dagger.internal.Preconditions
import feature.expression.ExpressionViewModel
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import feature.expression.ExpressionViewModelImpl
import feature.expression.FlashCardUseCase

class PronunciationViewModelProvider(
    private val module: PronunciationModule,
    private val fragmentProvider: InstanceFactory<PronunciationFragment>,
    private val providerProvider: FlashCardUseCase,
): Factory<ExpressionViewModel> {
    override fun get(): ExpressionViewModel {
        val fragment = fragmentProvider.get()
        // An instance already in the fragment's store is returned as is, and the wrapped factory
        // runs only when none exists.
        return Preconditions.checkNotNullFromProvides<ExpressionViewModelImpl>(ViewModelProvider(fragment, ViewModelFactoryWrapper(providerProvider)).get<ExpressionViewModelImpl>())
    }
}
