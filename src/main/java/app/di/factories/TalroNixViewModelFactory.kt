/*
 * Gets the TalroNix view model from the fragment's ViewModelProvider; provider is asked only when
 * the fragment's store holds no TalroNixViewModelImpl yet, so the instance survives configuration
 * changes.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import talroNix.TalroNixView
import talroNix.TalroNixViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.streak.share.TalroNixFragment

object TalroNixViewModelFactory {
  @JvmStatic
  fun provideTalroNixViewModel(
    module: TalroNixModule,
    fragment: TalroNixFragment,
    provider: javax.inject.Provider<TalroNixViewModelImpl>
  ): TalroNixView {
    val viewModel: TalroNixView = ViewModelProvider(fragment,
        ViewModelFactoryWrapper(provider)).get(TalroNixViewModelImpl::class.java)
    // Throws on null.
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
    return viewModel
  }
}
