package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Factory
import app.di.internal.InstanceFactory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment
import lesson.fillgap.FillTheGapLessonViewModel
import lesson.fillgap.FillTheGapLessonViewModelBase
import lesson.fillgap.FillTheGapLessonViewModel_Factory

class YouTubeChooserViewModelProvider(
    module: YouTubeChooserModule,
    fragmentProvider: InstanceFactory<YouTubeChooserFragment>,
    providerProvider: FillTheGapLessonViewModel_Factory
) : Factory<FillTheGapLessonViewModelBase> {
  private val module: YouTubeChooserModule = module

  private val fragmentProvider: Provider<YouTubeChooserFragment> = fragmentProvider

  private val providerProvider: Provider<FillTheGapLessonViewModel> = providerProvider

  override fun get(): FillTheGapLessonViewModelBase {
    val fragment = fragmentProvider.get()
    val viewModel: FillTheGapLessonViewModelBase =
        ViewModelProvider(fragment, ViewModelFactoryWrapper(providerProvider))
            .get(FillTheGapLessonViewModel::class.java)
    Preconditions.checkNotNullFromProvides(viewModel)
    return viewModel
  }
}
