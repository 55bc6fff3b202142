/*
 * Provides the SalesView for a SalesFragment by fetching SalesViewModelImpl from the fragment's
 * ViewModelStore. It is created through the wrapped injected provider only when none is stored.
 * get passes its three fields to the static method.
 */
package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.sales.SalesFragment
import app.billing.sales2.SalesView
import app.billing.sales2.SalesViewModelImpl

public class SalesViewModelFactory : dagger.internal.Factory<SalesView> {
  private lateinit var module: SalesModule

  private lateinit var fragmentProvider: dagger.internal.Provider<SalesFragment>

  private lateinit var providerProvider: dagger.internal.Provider<SalesViewModelImpl>

  override fun get(): SalesView {
    return provideSalesViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideSalesViewModel(
      module: SalesModule,
      fragment: SalesFragment,
      viewModelProvider: javax.inject.Provider<SalesViewModelImpl>,
    ): SalesView {
      // The store keeps the instance across configuration changes until the fragment is destroyed
      // for good, and the provider is not called again in the meantime.
      val viewModel: SalesView = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as javax.inject.Provider<ViewModel>))
          .get(SalesViewModelImpl::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
