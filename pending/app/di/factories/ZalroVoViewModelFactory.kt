package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment

class ZalroVoViewModelFactory : Rb.b_2<LessonViewModel> {
  private lateinit var module: ZalroVoModule

  private lateinit var fragmentProvider: Rb.d_2<ZalroVoFragment>

  private lateinit var providerProvider: Rb.d_2<LessonSharedViewModelImpl>

  override fun get(): LessonViewModel = ZalroVoViewModelFactory.provideZalroVoViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideZalroVoViewModel(
      module: ZalroVoModule,
      fragment: ZalroVoFragment,
      provider: Wb.a_2<LessonSharedViewModelImpl>
    ): LessonViewModel {
      val viewModel: LessonViewModel = ViewModelProvider(fragment.requireActivity(),
          ViewModelFactoryAdapter<LessonSharedViewModelImpl>(provider)).get(LessonSharedViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
