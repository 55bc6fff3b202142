/*
 * Provides the ExpressionListViewModel for an ExpressionListFragment by looking up
 * ExpressionListViewModelImpl in the fragment's ViewModelStore. The injected provider, wrapped,
 * acts as the store's factory. get forwards the three fields to the static method.
 */
package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import expressionlist.ExpressionListViewModel
import expressionlist.ExpressionListViewModelImpl

public class ExpressionListViewModelFactory : dagger.internal.Factory<ExpressionListViewModel> {
  private lateinit var module: ExpressionListModule

  private lateinit var fragmentProvider: dagger.internal.Provider<ExpressionListFragment>

  private lateinit var providerProvider: dagger.internal.Provider<ExpressionListViewModelImpl>

  override fun get(): ExpressionListViewModel {
    return provideExpressionListViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideExpressionListViewModel(
      module: ExpressionListModule,
      fragment: ExpressionListFragment,
      viewModelProvider: javax.inject.Provider<ExpressionListViewModelImpl>,
    ): ExpressionListViewModel {
      // ViewModelFactoryWrapper ignores the requested class, so the provider's object must itself
      // be an ExpressionListViewModelImpl.
      val viewModel: ExpressionListViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as javax.inject.Provider<ViewModel>))
          .get(ExpressionListViewModelImpl::class.java)
      // A null view model ends here with a NullPointerException.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
