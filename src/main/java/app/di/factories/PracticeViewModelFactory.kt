/*
 * Supplies a DashboardView by looking up DashboardViewModelImpl in the ViewModelStore of the
 * activity that hosts the given PracticeFragment.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.dashboard.DashboardView
import app.dashboard.DashboardViewModelImpl
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.practice.PracticeFragment

class PracticeViewModelFactory : Factory<DashboardView> {
  private var module: ClassroomModule? = null

  private var fragmentProvider: Provider<PracticeFragment>? = null

  private var providerProvider: Provider<DashboardViewModelImpl>? = null

  override fun get(): DashboardView {
    return practiceViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun practiceViewModel(instance: ClassroomModule, fragment: PracticeFragment,
        provider: BaseProvider<DashboardViewModelImpl>): DashboardView {
      // Scoped to the activity, not the fragment.
      val activity = fragment.requireActivity()
      // LearnViewModelFactory performs the same lookup from LearnFragment, so both reach one
      // DashboardViewModelImpl while their fragments share an activity. requireActivity throws
      // IllegalStateException for a detached fragment.
      val viewModel: DashboardView = ViewModelProvider(activity, ViewModelFactoryWrapper(provider))
          .get(DashboardViewModelImpl::class.java)
      // Null results become NullPointerException.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
