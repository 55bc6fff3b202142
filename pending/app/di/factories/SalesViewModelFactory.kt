package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.sales.SalesFragment
import app.billing.sales2.SalesView
import app.billing.sales2.SalesViewModelImpl

public class SalesViewModelFactory : Rb.b_2<SalesView> {
  private lateinit var module: SalesModule

  private lateinit var fragmentProvider: Rb.d_2<SalesFragment>

  private lateinit var providerProvider: Rb.d_2<SalesViewModelImpl>

  override fun get(): SalesView {
    return provideSalesViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideSalesViewModel(
      module: SalesModule,
      fragment: SalesFragment,
      viewModelProvider: Wb.a_2<SalesViewModelImpl>,
    ): SalesView {
      val viewModel: SalesView = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as Wb.a_2<ViewModel>))
          .get(SalesViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
