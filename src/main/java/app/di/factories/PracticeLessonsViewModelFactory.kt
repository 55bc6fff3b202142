/*
 * Supplies a PracticeLessonsView via the static helper, which asks ViewModelProvider, with the
 * PracticeLessonsFragment as owner, for a PracticeLessonsViewModelImpl. The wrapped provider is
 * used only when that fragment's store has none.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import dashboard.practice.lessons.PracticeLessonsView
import dashboard.practice.lessons.PracticeLessonsViewModelImpl

class PracticeLessonsViewModelFactory : Factory<PracticeLessonsView> {
  private var module: ClassroomModule? = null

  private var fragmentProvider: Provider<PracticeLessonsFragment>? = null

  private var providerProvider: Provider<PracticeLessonsViewModelImpl>? = null

  override fun get(): PracticeLessonsView {
    return practiceLessonsViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun practiceLessonsViewModel(instance: ClassroomModule, fragment: PracticeLessonsFragment,
        provider: BaseProvider<PracticeLessonsViewModelImpl>): PracticeLessonsView {
      // A lookup against another PracticeLessonsFragment uses that fragment's store and gets its
      // own instance.
      val viewModel: PracticeLessonsView = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider))
          .get(PracticeLessonsViewModelImpl::class.java)
      // A null becomes NullPointerException here.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
