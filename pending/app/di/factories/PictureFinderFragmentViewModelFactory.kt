package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.exercise.picture.PictureFinderViewModel
import app.exercise.picture.PictureFinderViewModelImpl
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment

class PictureFinderFragmentViewModelFactory : Rb.b_2<PictureFinderViewModel> {
  private lateinit var module: PictureFinderModule

  private lateinit var fragmentProvider: Rb.d_2<PictureFinderFragment>

  private lateinit var providerProvider: Rb.d_2<PictureFinderViewModelImpl>

  override fun get(): PictureFinderViewModel = PictureFinderFragmentViewModelFactory.providePictureFinderFragmentViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun providePictureFinderFragmentViewModel(
      module: PictureFinderModule,
      fragment: PictureFinderFragment,
      provider: Wb.a_2<PictureFinderViewModelImpl>
    ): PictureFinderViewModel {
      val viewModel: PictureFinderViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(PictureFinderViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
