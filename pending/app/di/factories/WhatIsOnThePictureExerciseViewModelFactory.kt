package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.dashboard.imagedescriptor.ImageDescriptorView
import app.dashboard.imagedescriptor.ImageDescriptorViewModel
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment
import com.belriria.student.model.learning.exercise.WhatIsOnThePictureExercise

class WhatIsOnThePictureExerciseViewModelFactory : Rb.b_2<ImageDescriptorView<WhatIsOnThePictureExercise>> {
  private lateinit var module: WhatIsOnThePictureModule

  private lateinit var fragmentProvider: Rb.d_2<WhatIsOnThePictureFragment>

  private lateinit var providerProvider: Rb.d_2<ImageDescriptorViewModel<WhatIsOnThePictureExercise>>

  override fun get(): ImageDescriptorView<WhatIsOnThePictureExercise> = WhatIsOnThePictureExerciseViewModelFactory.provideWhatIsOnThePictureExerciseViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun provideWhatIsOnThePictureExerciseViewModel(
      module: WhatIsOnThePictureModule,
      fragment: WhatIsOnThePictureFragment,
      provider: Wb.a_2<ImageDescriptorViewModel<WhatIsOnThePictureExercise>>
    ): ImageDescriptorView<WhatIsOnThePictureExercise> {
      // The view model class is generic, so the typed result needs an unchecked cast
      val viewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(ImageDescriptorViewModel::class.java) as ImageDescriptorView<WhatIsOnThePictureExercise>
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
