package app.di.factories

import androidx.lifecycle.ViewModelProvider
import feature.expression.ExpressionViewModel
import feature.expression.ExpressionViewModelImpl
import feature.expression.FlashCardUseCase
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment

class WhatIsOnThePictureViewModelFactory2(
  module: WhatIsOnThePictureModule,
  fragmentProvider: Rb.c_2<WhatIsOnThePictureFragment>,
  providerProvider: FlashCardUseCase
) : Rb.b_2<ExpressionViewModel> {
  private val module: WhatIsOnThePictureModule

  private val fragmentProvider: Rb.d_2<WhatIsOnThePictureFragment>

  private val providerProvider: Rb.d_2<ExpressionViewModelImpl>

  init {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  override fun get(): ExpressionViewModel {
    val fragment = fragmentProvider.get()
    val viewModel: ExpressionViewModel = ViewModelProvider(fragment,
        ViewModelFactoryWrapper<ExpressionViewModelImpl>(providerProvider)).get(ExpressionViewModelImpl::class.java)
    G6.a_2.j(viewModel)
    return viewModel
  }
}
