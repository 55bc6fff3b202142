package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment
import app.practice.searchlessons.SearchLessonsViewModel
import app.practice.searchlessons.SearchLessonsViewModelImpl

public class SearchLessonsViewModelFactory : dagger.internal.Factory<SearchLessonsViewModel> {
  private lateinit var module: SearchLessonsModule

  private lateinit var fragmentProvider: dagger.internal.Provider<SearchLessonsFragment>

  private lateinit var providerProvider: dagger.internal.Provider<SearchLessonsViewModelImpl>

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
      // Stored under SearchLessonsViewModelImpl in the fragment's ViewModelStore. Repeated
      // injections into the same fragment return that instance, and the provider is not called
      // again.
      val viewModel: SearchLessonsViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as javax.inject.Provider<ViewModel>))
          .get(SearchLessonsViewModelImpl::class.java)
      // Throws NullPointerException instead of injecting null.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
