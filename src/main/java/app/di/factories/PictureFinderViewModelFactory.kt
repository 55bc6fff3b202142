/*
 * Supplies the LessonViewModel for the picture finder exercise as a LessonSharedViewModelImpl
 * owned by the fragment's host activity. get() takes the fragment from its provider and calls the
 * static method, which resolves the instance through ViewModelProvider with a
 * ViewModelFactoryWrapper.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment

class PictureFinderViewModelFactory : dagger.internal.Factory<LessonViewModel> {
  private lateinit var module: PictureFinderModule

  private lateinit var fragmentProvider: dagger.internal.Provider<PictureFinderFragment>

  private lateinit var providerProvider: dagger.internal.Provider<LessonSharedViewModelImpl>

  override fun get(): LessonViewModel = PictureFinderViewModelFactory.providePictureFinderViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun providePictureFinderViewModel(
      module: PictureFinderModule,
      fragment: PictureFinderFragment,
      provider: javax.inject.Provider<LessonSharedViewModelImpl>
    ): LessonViewModel {
      // The owner is the activity, so this is the same LessonSharedViewModelImpl that the
      // WhatIsOnThePicture and ZalroVo factories return for fragments in the same activity.
      // requireActivity throws if the fragment is detached.
      val viewModel: LessonViewModel = ViewModelProvider(fragment.requireActivity(),
          ViewModelFactoryWrapper<LessonSharedViewModelImpl>(provider)).get(LessonSharedViewModelImpl::class.java)
      // Throws NullPointerException on a null result.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
