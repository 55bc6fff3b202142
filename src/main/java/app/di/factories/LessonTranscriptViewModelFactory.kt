/*
 * Provides the LessonTranscriptViewModel for a LessonTranscriptFragment and keeps it in that
 * fragment's own ViewModelStore rather than the activity's, so it is not shared with other
 * fragments. get delegates to the static method using the fields.
 */
package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.LessonTranscriptFragment
import lesson.transcript.LessonTranscriptViewModel
import lesson.transcript.LessonTranscriptViewModelImpl

public class LessonTranscriptViewModelFactory : dagger.internal.Factory<LessonTranscriptViewModel> {
  private lateinit var module: LessonTranscriptModule

  private lateinit var fragmentProvider: dagger.internal.Provider<LessonTranscriptFragment>

  private lateinit var providerProvider: dagger.internal.Provider<LessonTranscriptViewModelImpl>

  override fun get(): LessonTranscriptViewModel {
    return provideLessonTranscriptViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideLessonTranscriptViewModel(
      module: LessonTranscriptModule,
      fragment: LessonTranscriptFragment,
      viewModelProvider: javax.inject.Provider<LessonTranscriptViewModelImpl>,
    ): LessonTranscriptViewModel {
      // The lookup uses LessonTranscriptViewModelImpl as its key. The first request runs the
      // injected provider through ViewModelFactoryWrapper, and later requests, including after a
      // configuration change, return the stored object.
      val viewModel: LessonTranscriptViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(viewModelProvider as javax.inject.Provider<ViewModel>))
          .get(LessonTranscriptViewModelImpl::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
