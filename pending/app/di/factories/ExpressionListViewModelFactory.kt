package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import expressionlist.ExpressionListViewModel
import expressionlist.ExpressionListViewModelImpl

public class ExpressionListViewModelFactory : Rb.b_2<ExpressionListViewModel> {
  private lateinit var module: ExpressionListModule

  private lateinit var fragmentProvider: Rb.d_2<ExpressionListFragment>

  private lateinit var providerProvider: Rb.d_2<ExpressionListViewModelImpl>

  override fun get(): ExpressionListViewModel {
    return provideExpressionListViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideExpressionListViewModel(
      module: ExpressionListModule,
      fragment: ExpressionListFragment,
      viewModelProvider: Wb.a_2<ExpressionListViewModelImpl>,
    ): ExpressionListViewModel {
      val viewModel: ExpressionListViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as Wb.a_2<ViewModel>))
          .get(ExpressionListViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
