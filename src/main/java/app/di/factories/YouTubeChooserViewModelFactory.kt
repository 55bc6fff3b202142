package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment

class YouTubeChooserViewModelFactory : Factory<LessonViewModel> {
  private var module: YouTubeChooserModule? = null

  private var fragmentProvider: Provider<YouTubeChooserFragment>? = null

  private var providerProvider: Provider<LessonSharedViewModelImpl>? = null

  /**
   * All three fields must be set before get() runs. Each !! throws NullPointerException on null.
   */
  override fun get(): LessonViewModel {
    return youTubeChooserViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    /**
     * requireActivity throws IllegalStateException when detached. LessonSharedViewModelImpl is
     * stored per activity and shared by every fragment there.
     */
    @JvmStatic
    fun youTubeChooserViewModel(instance: YouTubeChooserModule, fragment: YouTubeChooserFragment,
        provider: BaseProvider<LessonSharedViewModelImpl>): LessonViewModel {
      // Scoped to the activity, not the fragment.
      val activity = fragment.requireActivity()
      val viewModel: LessonViewModel = ViewModelProvider(activity, ViewModelFactoryWrapper(provider))
          .get(LessonSharedViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
