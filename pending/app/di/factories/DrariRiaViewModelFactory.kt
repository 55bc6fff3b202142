package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import app.drariria.DrariRiaViewModel
import app.drariria.DrariRiaViewModelImpl

public class DrariRiaViewModelFactory : Rb.b_2<DrariRiaViewModel> {
  private lateinit var module: DrariRiaModule

  private lateinit var fragmentProvider: Rb.d_2<DrariRiaFragment>

  private lateinit var providerProvider: Rb.d_2<DrariRiaViewModelImpl>

  override fun get(): DrariRiaViewModel {
    return provideDrariRiaViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideDrariRiaViewModel(
      module: DrariRiaModule,
      fragment: DrariRiaFragment,
      viewModelProvider: Wb.a_2<DrariRiaViewModelImpl>,
    ): DrariRiaViewModel {
      val viewModel: DrariRiaViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as Wb.a_2<ViewModel>))
          .get(DrariRiaViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
