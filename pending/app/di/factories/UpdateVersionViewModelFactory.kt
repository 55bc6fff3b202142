package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.full_screen_blocker.update_version.UpdateVersionFragment
import app.veltarex.updateversion.UpdateVersionViewModel
import app.veltarex.updateversion.UpdateVersionViewModelImpl

public class UpdateVersionViewModelFactory : Rb.b_2<UpdateVersionViewModel> {
  private lateinit var module: UpdateVersionModule

  private lateinit var fragmentProvider: Rb.d_2<UpdateVersionFragment>

  private lateinit var providerProvider: Rb.d_2<UpdateVersionViewModelImpl>

  override fun get(): UpdateVersionViewModel {
    return provideUpdateVersionViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideUpdateVersionViewModel(
      module: UpdateVersionModule,
      fragment: UpdateVersionFragment,
      viewModelProvider: Wb.a_2<UpdateVersionViewModelImpl>,
    ): UpdateVersionViewModel {
      val viewModel: UpdateVersionViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as Wb.a_2<ViewModel>))
          .get(UpdateVersionViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
