/*
 * Supplies the screen-specific PictureFinderViewModel for the picture finder exercise, scoped to
 * the fragment. get() reads the fragment from its provider and delegates to the static method,
 * which resolves a PictureFinderViewModelImpl through ViewModelProvider. The same fragment also
 * receives an activity-scoped LessonViewModel from PictureFinderViewModelFactory.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.exercise.picture.PictureFinderViewModel
import app.exercise.picture.PictureFinderViewModelImpl
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment

class PictureFinderFragmentViewModelFactory : dagger.internal.Factory<PictureFinderViewModel> {
  private lateinit var module: PictureFinderModule

  private lateinit var fragmentProvider: dagger.internal.Provider<PictureFinderFragment>

  private lateinit var providerProvider: dagger.internal.Provider<PictureFinderViewModelImpl>

  override fun get(): PictureFinderViewModel = PictureFinderFragmentViewModelFactory.providePictureFinderFragmentViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun providePictureFinderFragmentViewModel(
      module: PictureFinderModule,
      fragment: PictureFinderFragment,
      provider: javax.inject.Provider<PictureFinderViewModelImpl>
    ): PictureFinderViewModel {
      // The fragment is the owner here, unlike the shared lesson view model, so this instance
      // lives and dies with the fragment's ViewModelStore.
      val viewModel: PictureFinderViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(PictureFinderViewModelImpl::class.java)
      // Rejects a null result with NullPointerException.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
