/*
 * Resolves a LessonResultStreakView from the ViewModelStore of the LessonResultStreakFragment
 * obtained in get(). ViewModelProvider keys the store by the view model class, so the first
 * request for a fragment builds a LessonResultStreakViewModelImpl through the provider wrapper,
 * and later requests for that fragment return the same object.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.streak.display.LessonResultStreakView
import app.streak.display.LessonResultStreakViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.streak.LessonResultStreakFragment

class LessonResultStreakViewModelFactory(module: DashboardModule, fragmentProvider: Provider<LessonResultStreakFragment>,
    providerProvider: Provider<LessonResultStreakViewModelImpl>) : Factory<LessonResultStreakView> {
  private var module: DashboardModule? = module

  private var fragmentProvider: Provider<LessonResultStreakFragment>? = fragmentProvider

  private var providerProvider: Provider<LessonResultStreakViewModelImpl>? = providerProvider

  override fun get(): LessonResultStreakView {
    // A different fragment has its own store, so it gets its own view model.
    return lessonResultStreakViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun lessonResultStreakViewModel(instance: DashboardModule,
        fragment: LessonResultStreakFragment,
        provider: BaseProvider<LessonResultStreakViewModelImpl>): LessonResultStreakView {
      val viewModel: LessonResultStreakView = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider))
          .get(LessonResultStreakViewModelImpl::class.java)
      // Rejects null with NullPointerException.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
