package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.family_product_info.FamilyProductInfoFragment
import app.billing.familyproductinfo.FamilyProductInfoViewModel
import app.billing.familyproductinfo.FamilyProductInfoViewModelImpl

public class FamilyProductInfoViewModelFactory : Rb.b_2<FamilyProductInfoViewModel> {
  private lateinit var module: FamilyProductInfoModule

  private lateinit var fragmentProvider: Rb.d_2<FamilyProductInfoFragment>

  private lateinit var providerProvider: Rb.d_2<FamilyProductInfoViewModelImpl>

  override fun get(): FamilyProductInfoViewModel {
    return provideFamilyProductInfoViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideFamilyProductInfoViewModel(
      module: FamilyProductInfoModule,
      fragment: FamilyProductInfoFragment,
      viewModelProvider: Wb.a_2<FamilyProductInfoViewModelImpl>,
    ): FamilyProductInfoViewModel {
      val viewModel: FamilyProductInfoViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as Wb.a_2<ViewModel>))
          .get(FamilyProductInfoViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
