/*
 * Provides the streak calendar's view model scoped to StreakCalendarFragment. The class requested
 * is StreakCalendarViewModel itself, exposed through the StreakCalendarView interface, and it is
 * created through the wrapped provider only on the first lookup.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment
import app.streak3.StreakCalendarView
import app.streak3.StreakCalendarViewModel

internal class StreakCalendarViewModelFactory : dagger.internal.Factory<Any> {
  private lateinit var module: StreakCalendarModule

  private lateinit var fragmentProvider: dagger.internal.Provider<StreakCalendarFragment>

  /**
   * Handed on as a provider rather than an instance, so construction is deferred until
   * ViewModelProvider finds nothing in the store.
   */
  private lateinit var providerProvider: dagger.internal.Provider<StreakCalendarViewModel>

  override fun get(): Any = provideStreakCalendarViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    @JvmStatic
    fun provideStreakCalendarViewModel(
      module: StreakCalendarModule,
      fragment: StreakCalendarFragment,
      provider: javax.inject.Provider<StreakCalendarViewModel>,
    ): StreakCalendarView = ViewModelProvider(fragment,
        ViewModelFactoryWrapper(provider)).get(StreakCalendarViewModel::class.java)
        .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
