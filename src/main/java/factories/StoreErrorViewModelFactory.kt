/*
 * Supplies the store error screen's view model, scoped to the given fragment.
 */
package factories

import androidx.lifecycle.ViewModelProvider
import app.di.factories.StoreErrorModule
import app.di.factories.ViewModelFactoryWrapper
import app.di.internal.Provider
import com.belriria.student.feature.billing.store_error.StoreErrorFragment
import com.belriria.student.feature.billing.store_error.StoreErrorViewModelImpl
import dagger.internal.Preconditions

object StoreErrorViewModelFactory {
  @JvmStatic
  fun provide(module: StoreErrorModule, fragment: StoreErrorFragment,
      provider: Provider<StoreErrorViewModelImpl>): StoreErrorViewModelImpl {
    // If the fragment already has an instance of this class, ViewModelProvider returns it;
    // otherwise the wrapped provider creates one.
    val viewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider))
        .get(StoreErrorViewModelImpl::class.java)
    // Throws if the result is null, so callers always receive a view model.
    Preconditions.checkNotNullFromProvides(viewModel)
    return viewModel
  }
}
