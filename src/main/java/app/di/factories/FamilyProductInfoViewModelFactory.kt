/*
 * Provides the FamilyProductInfoViewModel for a FamilyProductInfoFragment, scoped to that
 * fragment's ViewModelStore under the FamilyProductInfoViewModelImpl class key. ViewModelProvider
 * invokes the wrapped provider only on the first request for that key. As a result, one instance
 * serves the fragment across configuration changes.
 */
package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.family_product_info.FamilyProductInfoFragment
import app.billing.familyproductinfo.FamilyProductInfoViewModel
import app.billing.familyproductinfo.FamilyProductInfoViewModelImpl

public class FamilyProductInfoViewModelFactory : dagger.internal.Factory<FamilyProductInfoViewModel> {
  private lateinit var module: FamilyProductInfoModule

  private lateinit var fragmentProvider: dagger.internal.Provider<FamilyProductInfoFragment>

  private lateinit var providerProvider: dagger.internal.Provider<FamilyProductInfoViewModelImpl>

  override fun get(): FamilyProductInfoViewModel {
    return provideFamilyProductInfoViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideFamilyProductInfoViewModel(
      module: FamilyProductInfoModule,
      fragment: FamilyProductInfoFragment,
      viewModelProvider: javax.inject.Provider<FamilyProductInfoViewModelImpl>,
    ): FamilyProductInfoViewModel {
      // Example: two get calls on the same fragment return one object and run the injected
      // provider once. A different fragment, with its own store, gets its own instance.
      val viewModel: FamilyProductInfoViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as javax.inject.Provider<ViewModel>))
          .get(FamilyProductInfoViewModelImpl::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
