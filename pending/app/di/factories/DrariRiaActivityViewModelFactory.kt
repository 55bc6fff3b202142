package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel

public class DrariRiaActivityViewModelFactory : Rb.b_2<LessonViewModel> {
  private lateinit var module: DrariRiaModule

  private lateinit var fragmentProvider: Rb.d_2<DrariRiaFragment>

  private lateinit var providerProvider: Rb.d_2<LessonSharedViewModelImpl>

  override fun get(): LessonViewModel {
    return provideDrariRiaActivityViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideDrariRiaActivityViewModel(
      module: DrariRiaModule,
      fragment: DrariRiaFragment,
      viewModelProvider: Wb.a_2<LessonSharedViewModelImpl>,
    ): LessonViewModel {
      // Scoped to the hosting activity so the view model is shared between fragments.
      val activity = fragment.requireActivity()
      val viewModel: LessonViewModel = ViewModelProvider(activity,
          ViewModelFactoryAdapter(viewModelProvider as Wb.a_2<ViewModel>))
          .get(LessonSharedViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
