/*
 * On each get(), reads the fragment from its provider and fetches an ExpressionViewModelImpl from
 * that fragment's ViewModelProvider, so repeated calls for one fragment return the instance its
 * store already holds.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import feature.expression.ExpressionViewModel
import feature.expression.ExpressionViewModelImpl
import feature.expression.FlashCardUseCase
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment

class WhatIsOnThePictureActivityViewModelFactory(
  module: WhatIsOnThePictureModule,
  fragmentProvider: app.di.internal.InstanceFactory<WhatIsOnThePictureFragment>,
  providerProvider: FlashCardUseCase
) : app.di.internal.Factory<ExpressionViewModel> {
  private val module: WhatIsOnThePictureModule

  private val fragmentProvider: app.di.internal.Provider<WhatIsOnThePictureFragment>

  private val providerProvider: app.di.internal.Provider<ExpressionViewModelImpl>

  init {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  override fun get(): ExpressionViewModel {
    // Read on every get(), so the fragment must already be available from its provider when get()
    // runs.
    val fragment = fragmentProvider.get()
    // The store key is the class, so providerProvider is asked only the first time for a given
    // fragment.
    val viewModel: ExpressionViewModel = ViewModelProvider(fragment,
        ViewModelFactoryWrapper<ExpressionViewModelImpl>(providerProvider)).get(ExpressionViewModelImpl::class.java)
    // Throws NullPointerException on a null result.
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
    return viewModel
  }
}
