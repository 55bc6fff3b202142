/*
 * Provides the SearchLessonsViewModel for a SearchLessonsFragment, stored in that fragment's
 * ViewModelStore under the SearchLessonsViewModelImpl key. ViewModelFactoryWrapper lets the
 * injected provider build it on the first request. All three fields are set from constructor
 * arguments, so get can run as soon as the object exists.
 */
package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment
import app.practice.searchlessons.SearchLessonsViewModel
import app.practice.searchlessons.SearchLessonsViewModelImpl

public class SearchLessonsViewModelFactory(module: SearchLessonsModule, fragmentProvider: dagger.internal.Provider<SearchLessonsFragment>,
    providerProvider: dagger.internal.Provider<SearchLessonsViewModelImpl>) : dagger.internal.Factory<SearchLessonsViewModel> {
  /**
   * These are mutable properties and can be replaced after construction; get reads their current
   * values on each call.
   */
  private var module: SearchLessonsModule = module

  private var fragmentProvider: dagger.internal.Provider<SearchLessonsFragment> = fragmentProvider

  private var providerProvider: dagger.internal.Provider<SearchLessonsViewModelImpl> = providerProvider

  override fun get(): SearchLessonsViewModel {
    return provideSearchLessonsViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideSearchLessonsViewModel(
      module: SearchLessonsModule,
      fragment: SearchLessonsFragment,
      viewModelProvider: javax.inject.Provider<SearchLessonsViewModelImpl>,
    ): SearchLessonsViewModel {
      val viewModel: SearchLessonsViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as javax.inject.Provider<ViewModel>))
          .get(SearchLessonsViewModelImpl::class.java)
      // A null view model ends here with a NullPointerException.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
