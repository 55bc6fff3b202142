/*
 * Supplies the expression view model scoped to the flash card fragment. get() resolves the
 * fragment and builds or reuses the view model through ViewModelProvider with the wrapped provider
 * as factory.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.InstanceFactory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import feature.expression.ExpressionViewModel
import feature.expression.ExpressionViewModelImpl
import feature.expression.FlashCardUseCase

class FlashCardSecondaryViewModelFactory(
    private val module: FlashCardModule,
    fragmentProvider: InstanceFactory<FlashCardFragment>,
    providerProvider: FlashCardUseCase
) : Factory<ExpressionViewModel> {

    /**
     * The constructor arguments are kept under their Provider types, which is all get() needs from
     * them.
     */
    private val fragmentProvider: Provider<FlashCardFragment> = fragmentProvider
    private val providerProvider: Provider<ExpressionViewModelImpl> = providerProvider

    override fun get(): ExpressionViewModel {
        val fragment = fragmentProvider.get()
        // The fragment is the store owner, so the instance is shared by requests from the same
        // fragment and dropped when that fragment's store is cleared.
        return requireNotNull(androidx.lifecycle.ViewModelProvider(fragment, ViewModelFactoryWrapper(providerProvider)).get(ExpressionViewModelImpl::class.java))
    }
}
