package app.di.factories

import androidx.lifecycle.ViewModelProvider
import streak.intro.widget.StreakWidgetIntroView
import streak.intro.widget.StreakWidgetIntroViewModel
import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment

class StreakWidgetIntroViewModelFactory : Rb.b_2<StreakWidgetIntroView> {
  private lateinit var module: StreakModule

  private lateinit var fragmentProvider: Rb.d_2<StreakWidgetIntroFragment>

  private lateinit var providerProvider: Rb.d_2<StreakWidgetIntroViewModel>

  override fun get(): StreakWidgetIntroView = StreakWidgetIntroViewModelFactory.provideStreakWidgetIntroViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideStreakWidgetIntroViewModel(
      module: StreakModule,
      fragment: StreakWidgetIntroFragment,
      provider: Wb.a_2<StreakWidgetIntroViewModel>
    ): StreakWidgetIntroView {
      val viewModel: StreakWidgetIntroView = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(StreakWidgetIntroViewModel::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
