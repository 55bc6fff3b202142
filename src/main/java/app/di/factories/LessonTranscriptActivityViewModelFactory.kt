/*
 * Provides the LessonViewModel for a LessonTranscriptFragment from the hosting activity's
 * ViewModelStore under the LessonSharedViewModelImpl key. DrariRiaActivityViewModelFactory
 * requests the same key, so within one activity both fragments receive one instance. The wrapped
 * injected provider is called only if the activity's store lacks it. get hands its three fields to
 * the static method.
 */
package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.LessonTranscriptFragment
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel

public class LessonTranscriptActivityViewModelFactory : dagger.internal.Factory<LessonViewModel> {
  private lateinit var module: LessonTranscriptModule

  private lateinit var fragmentProvider: dagger.internal.Provider<LessonTranscriptFragment>

  private lateinit var providerProvider: dagger.internal.Provider<LessonSharedViewModelImpl>

  override fun get(): LessonViewModel {
    return provideLessonTranscriptActivityViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    public fun provideLessonTranscriptActivityViewModel(
      module: LessonTranscriptModule,
      fragment: LessonTranscriptFragment,
      viewModelProvider: javax.inject.Provider<LessonSharedViewModelImpl>,
    ): LessonViewModel {
      // Scoped to the hosting activity so the view model is shared between fragments.
      val activity = fragment.requireActivity()
      // requireActivity throws IllegalStateException when the fragment is not attached to an
      // activity.
      val viewModel: LessonViewModel = ViewModelProvider(activity,
          ViewModelFactoryWrapper(viewModelProvider as javax.inject.Provider<ViewModel>))
          .get(LessonSharedViewModelImpl::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
