/*
 * Supplies a DashboardView whose DashboardViewModelImpl lives in the host activity's
 * ViewModelStore rather than the LearnFragment's. It therefore outlives that fragment and is
 * shared with any other lookup of the same class against that activity, such as
 * PracticeViewModelFactory's lookup from PracticeFragment.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.dashboard.DashboardView
import app.dashboard.DashboardViewModelImpl
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learn.LearnFragment

class LearnViewModelFactory(module: SettingsModule, fragmentProvider: Provider<LearnFragment>,
    providerProvider: Provider<DashboardViewModelImpl>) : Factory<DashboardView> {
  private var module: SettingsModule? = module

  private var fragmentProvider: Provider<LearnFragment>? = fragmentProvider

  private var providerProvider: Provider<DashboardViewModelImpl>? = providerProvider

  override fun get(): DashboardView {
    return learnViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun learnViewModel(instance: SettingsModule, fragment: LearnFragment,
        provider: BaseProvider<DashboardViewModelImpl>): DashboardView {
      // Scoped to the activity, not the fragment.
      val activity = fragment.requireActivity()
      // requireActivity throws IllegalStateException when the fragment is not attached, so this
      // must run after attachment. The provider is consulted only if the activity's store lacks an
      // instance.
      val viewModel: DashboardView = ViewModelProvider(activity, ViewModelFactoryWrapper(provider))
          .get(DashboardViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
