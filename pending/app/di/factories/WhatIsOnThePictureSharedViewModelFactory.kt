package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment

class WhatIsOnThePictureSharedViewModelFactory : Rb.b_2<LessonViewModel> {
  private lateinit var module: WhatIsOnThePictureModule

  private lateinit var fragmentProvider: Rb.d_2<WhatIsOnThePictureFragment>

  private lateinit var providerProvider: Rb.d_2<LessonSharedViewModelImpl>

  override fun get(): LessonViewModel = WhatIsOnThePictureSharedViewModelFactory.provideWhatIsOnThePictureSharedViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideWhatIsOnThePictureSharedViewModel(
      module: WhatIsOnThePictureModule,
      fragment: WhatIsOnThePictureFragment,
      provider: Wb.a_2<LessonSharedViewModelImpl>
    ): LessonViewModel {
      val viewModel: LessonViewModel = ViewModelProvider(fragment.requireActivity(),
          ViewModelFactoryAdapter<LessonSharedViewModelImpl>(provider)).get(LessonSharedViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
