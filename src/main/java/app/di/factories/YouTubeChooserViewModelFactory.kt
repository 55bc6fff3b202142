/*
 * Supplies a LessonViewModel backed by a LessonSharedViewModelImpl stored in the host activity's
 * ViewModelStore. Any lookup of this class against that activity, not only from the fragment
 * passed in, gets the same instance, and that instance outlives the fragment.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment

class YouTubeChooserViewModelFactory(module: YouTubeChooserModule, fragmentProvider: Provider<YouTubeChooserFragment>,
    providerProvider: Provider<LessonSharedViewModelImpl>) : Factory<LessonViewModel> {
  private var module: YouTubeChooserModule? = module

  private var fragmentProvider: Provider<YouTubeChooserFragment>? = fragmentProvider

  private var providerProvider: Provider<LessonSharedViewModelImpl>? = providerProvider

  override fun get(): LessonViewModel {
    // The fragment is used only to reach its activity, so which fragment instance fragmentProvider
    // returns does not change the result while the activity stays the same.
    return youTubeChooserViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun youTubeChooserViewModel(instance: YouTubeChooserModule, fragment: YouTubeChooserFragment,
        provider: BaseProvider<LessonSharedViewModelImpl>): LessonViewModel {
      // Scoped to the activity, not the fragment.
      val activity = fragment.requireActivity()
      val viewModel: LessonViewModel = ViewModelProvider(activity, ViewModelFactoryWrapper(provider))
          .get(LessonSharedViewModelImpl::class.java)
      // Null results become NullPointerException.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
