/*
 * Resolves the ExpressionItemViewModel for an ExpressionItemFragment. get() takes the fragment and
 * passes it, with the injected impl provider, to provideViewModel. That method keeps
 * ExpressionItemViewModelImpl in the fragment's ViewModelStore and builds it through
 * ViewModelFactoryWrapper only when none is stored yet.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import app.expression.item.ExpressionItemViewModel
import app.expression.item.ExpressionItemViewModelImpl
import com.belriria.student.feature.dashboard.learning.expression.ExpressionItemFragment

class ExpressionItemViewModelProvider(
    private val fragmentProvider: Provider<ExpressionItemFragment>,
    private val module: ExpressionItemModule,
    private val providerProvider: Provider<ExpressionItemViewModelImpl>
): Factory<ExpressionItemViewModel> {
    override fun get(): ExpressionItemViewModel {
        val fragment = fragmentProvider.get()
        return provideViewModel(module, fragment, providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideViewModel(
            module: ExpressionItemModule,
            fragment: ExpressionItemFragment,
            provider: javax.inject.Provider<ExpressionItemViewModelImpl>
        ): ExpressionItemViewModel {
            return Preconditions.checkNotNullFromProvides<ExpressionItemViewModelImpl>(
                ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get<ExpressionItemViewModelImpl>()
            )
        }
    }
}
