package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment
import searchlessons.SearchLessonsViewModel
import app.practice.searchlessons.SearchLessonsViewModelImpl

public class SearchLessonsViewModelFactory : Rb.b_2<SearchLessonsViewModel> {
  private lateinit var module: SearchLessonsModule

  private lateinit var fragmentProvider: Rb.d_2<SearchLessonsFragment>

  private lateinit var providerProvider: Rb.d_2<SearchLessonsViewModelImpl>

  override fun get(): SearchLessonsViewModel {
    return provideSearchLessonsViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideSearchLessonsViewModel(
      module: SearchLessonsModule,
      fragment: SearchLessonsFragment,
      viewModelProvider: Wb.a_2<SearchLessonsViewModelImpl>,
    ): SearchLessonsViewModel {
      val viewModel: SearchLessonsViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as Wb.a_2<ViewModel>))
          .get(SearchLessonsViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
