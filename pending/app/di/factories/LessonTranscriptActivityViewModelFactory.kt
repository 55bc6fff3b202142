package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.LessonTranscriptFragment
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel

public class LessonTranscriptActivityViewModelFactory : Rb.b_2<LessonViewModel> {
  private lateinit var module: LessonTranscriptModule

  private lateinit var fragmentProvider: Rb.d_2<LessonTranscriptFragment>

  private lateinit var providerProvider: Rb.d_2<LessonSharedViewModelImpl>

  override fun get(): LessonViewModel {
    return provideLessonTranscriptActivityViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideLessonTranscriptActivityViewModel(
      module: LessonTranscriptModule,
      fragment: LessonTranscriptFragment,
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
