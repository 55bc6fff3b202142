/*
 * Supplies the ImageDescriptorView for the "what is on the picture" exercise, scoped to the
 * fragment. ImageDescriptorViewModel here is an import alias of ImageDescriptorViewModelImpl.
 * get() takes the fragment from its provider and calls the static method. That method resolves the
 * instance through ViewModelProvider and a ViewModelFactoryWrapper, then casts it to the
 * exercise-typed view.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.dashboard.imagedescriptor.ImageDescriptorView
import app.dashboard.imagedescriptor.ImageDescriptorViewModelImpl as ImageDescriptorViewModel
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment
import com.belriria.student.model.learning.exercise.WhatIsOnThePictureExercise

class WhatIsOnThePictureExerciseViewModelFactory : dagger.internal.Factory<ImageDescriptorView<WhatIsOnThePictureExercise>> {
  private lateinit var module: WhatIsOnThePictureModule

  private lateinit var fragmentProvider: dagger.internal.Provider<WhatIsOnThePictureFragment>

  private lateinit var providerProvider: dagger.internal.Provider<ImageDescriptorViewModel<WhatIsOnThePictureExercise>>

  override fun get(): ImageDescriptorView<WhatIsOnThePictureExercise> = WhatIsOnThePictureExerciseViewModelFactory.provideWhatIsOnThePictureExerciseViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun provideWhatIsOnThePictureExerciseViewModel(
      module: WhatIsOnThePictureModule,
      fragment: WhatIsOnThePictureFragment,
      provider: javax.inject.Provider<ImageDescriptorViewModel<WhatIsOnThePictureExercise>>
    ): ImageDescriptorView<WhatIsOnThePictureExercise> {
      // The view model class is generic, so the typed result needs an unchecked cast
      val viewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(ImageDescriptorViewModel::class.java) as ImageDescriptorView<WhatIsOnThePictureExercise>
      // Throws NullPointerException on a null result.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
