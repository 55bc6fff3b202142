/*
 * Provides the UpdateVersionViewModel for an UpdateVersionFragment from that fragment's
 * ViewModelStore, keyed by UpdateVersionViewModelImpl. The class is internal to its module while
 * its static method stays public. get forwards the fields to the static method.
 */
package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.full_screen_blocker.update_version.UpdateVersionFragment
import app.veltarex.updateversion.UpdateVersionViewModel
import app.veltarex.updateversion.UpdateVersionViewModelImpl

internal class UpdateVersionViewModelFactory : dagger.internal.Factory<UpdateVersionViewModel> {
  private lateinit var module: UpdateVersionModule

  private lateinit var fragmentProvider: dagger.internal.Provider<UpdateVersionFragment>

  private lateinit var providerProvider: dagger.internal.Provider<UpdateVersionViewModelImpl>

  override fun get(): UpdateVersionViewModel {
    return provideUpdateVersionViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideUpdateVersionViewModel(
      module: UpdateVersionModule,
      fragment: UpdateVersionFragment,
      viewModelProvider: javax.inject.Provider<UpdateVersionViewModelImpl>,
    ): UpdateVersionViewModel {
      // On the first request the wrapped provider builds the instance. Repeat requests from the
      // same fragment reuse it until the fragment is destroyed for good.
      val viewModel: UpdateVersionViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as javax.inject.Provider<ViewModel>))
          .get(UpdateVersionViewModelImpl::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
