/*
 * Supplies the StreakInfoViewModel for the streak info screen, scoped to the fragment. get() reads
 * the fragment from its provider and delegates to the static method. That method obtains a
 * StreakInfoViewModelImpl from ViewModelProvider, with a ViewModelFactoryWrapper around the
 * view-model provider as the factory.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import streakinfo.StreakInfoViewModel
import streakinfo.StreakInfoViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.streak.info.StreakInfoFragment

class StreakInfoViewModelFactory : dagger.internal.Factory<StreakInfoViewModel> {
  private lateinit var module: StreakInfoModule

  private lateinit var fragmentProvider: dagger.internal.Provider<StreakInfoFragment>

  private lateinit var providerProvider: dagger.internal.Provider<StreakInfoViewModelImpl>

  override fun get(): StreakInfoViewModel = StreakInfoViewModelFactory.provideStreakInfoViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideStreakInfoViewModel(
      module: StreakInfoModule,
      fragment: StreakInfoFragment,
      provider: javax.inject.Provider<StreakInfoViewModelImpl>
    ): StreakInfoViewModel {
      // Owned by the fragment, so the instance is reused across configuration changes of that
      // fragment and is not shared with others.
      val viewModel: StreakInfoViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(StreakInfoViewModelImpl::class.java)
      // Throws NullPointerException if the lookup returned null.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
