/*
 * Supplies a DalsaLixLessonViewModelBase by looking up DalsaLixLessonViewModel in the fragment's
 * ViewModelStore inline in get(), without a static helper. The constructor takes concrete
 * InstanceFactory and DalsaLixLessonProvider values but stores them under Provider types, and
 * get() reads only those stored fields.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Factory
import app.di.internal.InstanceFactory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment
import lesson.DalsaLixLessonProvider
import youtube.player.DalsaLixLessonViewModel
import youtube.player.DalsaLixLessonViewModelBase

class YouTubeChooserViewModelProvider(
    module: YouTubeChooserModule,
    fragmentProvider: InstanceFactory<YouTubeChooserFragment>,
    providerProvider: DalsaLixLessonProvider
) : Factory<DalsaLixLessonViewModelBase> {
  private val module: YouTubeChooserModule = module

  private val fragmentProvider: Provider<YouTubeChooserFragment> = fragmentProvider

  private val providerProvider: Provider<DalsaLixLessonViewModel> = providerProvider

  override fun get(): DalsaLixLessonViewModelBase {
    val fragment = fragmentProvider.get()
    // providerProvider is wrapped unresolved, and ViewModelProvider asks that factory for a new
    // object only when this fragment's store has no DalsaLixLessonViewModel.
    val viewModel: DalsaLixLessonViewModelBase =
        ViewModelProvider(fragment, ViewModelFactoryWrapper(providerProvider))
            .get(DalsaLixLessonViewModel::class.java)
    Preconditions.checkNotNullFromProvides(viewModel)
    return viewModel
  }
}
