/*
 * Supplies the LessonViewModel for the "what is on the picture" exercise as the
 * LessonSharedViewModelImpl owned by the fragment's host activity. get() reads the fragment from
 * its provider and delegates to the static method, which resolves the instance through
 * ViewModelProvider and a ViewModelFactoryWrapper.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment

class WhatIsOnThePictureSharedViewModelFactory : dagger.internal.Factory<LessonViewModel> {
  private lateinit var module: WhatIsOnThePictureModule

  private lateinit var fragmentProvider: dagger.internal.Provider<WhatIsOnThePictureFragment>

  private lateinit var providerProvider: dagger.internal.Provider<LessonSharedViewModelImpl>

  override fun get(): LessonViewModel = WhatIsOnThePictureSharedViewModelFactory.provideWhatIsOnThePictureSharedViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideWhatIsOnThePictureSharedViewModel(
      module: WhatIsOnThePictureModule,
      fragment: WhatIsOnThePictureFragment,
      provider: javax.inject.Provider<LessonSharedViewModelImpl>
    ): LessonViewModel {
      // The activity is the owner, so fragments of one activity that resolve
      // LessonSharedViewModelImpl this way share a single instance. The wrapped provider is used
      // only the first time. requireActivity throws if the fragment is not attached.
      val viewModel: LessonViewModel = ViewModelProvider(fragment.requireActivity(),
          ViewModelFactoryWrapper<LessonSharedViewModelImpl>(provider)).get(LessonSharedViewModelImpl::class.java)
      // Throws NullPointerException on a null result.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
