package app.di.factories

import androidx.lifecycle.ViewModelProvider
import streakinfo.StreakInfoViewModel
import streakinfo.StreakInfoViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.streak.info.StreakInfoFragment

class StreakInfoViewModelFactory : Rb.b_2<StreakInfoViewModel> {
  private lateinit var module: StreakInfoModule

  private lateinit var fragmentProvider: Rb.d_2<StreakInfoFragment>

  private lateinit var providerProvider: Rb.d_2<StreakInfoViewModelImpl>

  override fun get(): StreakInfoViewModel = StreakInfoViewModelFactory.provideStreakInfoViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideStreakInfoViewModel(
      module: StreakInfoModule,
      fragment: StreakInfoFragment,
      provider: Wb.a_2<StreakInfoViewModelImpl>
    ): StreakInfoViewModel {
      val viewModel: StreakInfoViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(StreakInfoViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
