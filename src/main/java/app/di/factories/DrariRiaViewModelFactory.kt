/*
 * Provides the DrariRiaViewModel for a DrariRiaFragment and keeps it in that fragment's own
 * ViewModelStore. It therefore survives configuration changes and is cleared when the fragment is
 * destroyed for good. get delegates to the static method with its three fields.
 */
package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import app.drariria.DrariRiaViewModel
import app.drariria.DrariRiaViewModelImpl

public class DrariRiaViewModelFactory : dagger.internal.Factory<DrariRiaViewModel> {
  private lateinit var module: DrariRiaModule

  private lateinit var fragmentProvider: dagger.internal.Provider<DrariRiaFragment>

  private lateinit var providerProvider: dagger.internal.Provider<DrariRiaViewModelImpl>

  override fun get(): DrariRiaViewModel {
    return provideDrariRiaViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideDrariRiaViewModel(
      module: DrariRiaModule,
      fragment: DrariRiaFragment,
      viewModelProvider: javax.inject.Provider<DrariRiaViewModelImpl>,
    ): DrariRiaViewModel {
      // The provider is asked only when no DrariRiaViewModelImpl is stored yet. A second call on
      // the same fragment returns the first instance.
      val viewModel: DrariRiaViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as javax.inject.Provider<ViewModel>))
          .get(DrariRiaViewModelImpl::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
