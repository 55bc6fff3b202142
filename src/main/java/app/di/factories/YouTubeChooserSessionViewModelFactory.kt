/*
 * Supplies an ExerciseAnswersView whose view model lives in the given fragment's own
 * ViewModelStore. get() fetches the fragment and hands it, with the unresolved view model
 * provider, to the static helper. Two other factories in this package take the same fragment type:
 * one scopes its view model to the activity and the other to the fragment, so the three objects
 * differ in class key and, in one case, in lifetime.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.exercise.ExerciseAnswersView
import app.exercise.YouTubeChooserViewModelImpl
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment

class YouTubeChooserSessionViewModelFactory(module: YouTubeChooserModule, fragmentProvider: Provider<YouTubeChooserFragment>,
    providerProvider: Provider<YouTubeChooserViewModelImpl>) : Factory<ExerciseAnswersView> {
  private var module: YouTubeChooserModule? = module

  private var fragmentProvider: Provider<YouTubeChooserFragment>? = fragmentProvider

  private var providerProvider: Provider<YouTubeChooserViewModelImpl>? = providerProvider

  override fun get(): ExerciseAnswersView {
    return youTubeChooserSessionViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun youTubeChooserSessionViewModel(instance: YouTubeChooserModule,
        fragment: YouTubeChooserFragment,
        provider: BaseProvider<YouTubeChooserViewModelImpl>): ExerciseAnswersView {
      val viewModel: ExerciseAnswersView = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider))
          .get(YouTubeChooserViewModelImpl::class.java)
      // Null lookups become NullPointerException rather than an injected null.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
