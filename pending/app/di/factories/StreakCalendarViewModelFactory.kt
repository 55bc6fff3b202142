package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment
import app.streak3.StreakCalendarView
import app.streak3.StreakCalendarViewModel

internal class StreakCalendarViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: StreakCalendarModule

  private lateinit var fragmentProvider: Rb.d_2<StreakCalendarFragment>

  private lateinit var providerProvider: Rb.d_2<StreakCalendarViewModel>

  override fun get(): Any = provideStreakCalendarViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    fun provideStreakCalendarViewModel(
      module: StreakCalendarModule,
      fragment: StreakCalendarFragment,
      provider: Wb.a_2<StreakCalendarViewModel>,
    ): StreakCalendarView = ViewModelProvider(fragment,
        ViewModelFactoryWrapper(provider)).get(StreakCalendarViewModel::class.java)
        .also { G6.a_2.j(it) }
  }
}
