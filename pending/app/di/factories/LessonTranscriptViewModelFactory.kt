package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.LessonTranscriptFragment
import lesson.transcript.LessonTranscriptViewModel
import lesson.transcript.LessonTranscriptViewModelImpl

public class LessonTranscriptViewModelFactory : Rb.b_2<LessonTranscriptViewModel> {
  private lateinit var module: LessonTranscriptModule

  private lateinit var fragmentProvider: Rb.d_2<LessonTranscriptFragment>

  private lateinit var providerProvider: Rb.d_2<LessonTranscriptViewModelImpl>

  override fun get(): LessonTranscriptViewModel {
    return provideLessonTranscriptViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideLessonTranscriptViewModel(
      module: LessonTranscriptModule,
      fragment: LessonTranscriptFragment,
      viewModelProvider: Wb.a_2<LessonTranscriptViewModelImpl>,
    ): LessonTranscriptViewModel {
      val viewModel: LessonTranscriptViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as Wb.a_2<ViewModel>))
          .get(LessonTranscriptViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
