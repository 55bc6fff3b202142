package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment

class PictureFinderViewModelFactory : Rb.b_2<LessonViewModel> {
  private lateinit var module: PictureFinderModule

  private lateinit var fragmentProvider: Rb.d_2<PictureFinderFragment>

  private lateinit var providerProvider: Rb.d_2<LessonSharedViewModelImpl>

  override fun get(): LessonViewModel = PictureFinderViewModelFactory.providePictureFinderViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun providePictureFinderViewModel(
      module: PictureFinderModule,
      fragment: PictureFinderFragment,
      provider: Wb.a_2<LessonSharedViewModelImpl>
    ): LessonViewModel {
      val viewModel: LessonViewModel = ViewModelProvider(fragment.requireActivity(),
          ViewModelFactoryAdapter<LessonSharedViewModelImpl>(provider)).get(LessonSharedViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
