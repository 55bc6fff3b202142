/*
 * Supplies a LearnView backed by a LearnViewModelImpl held in the fragment's own ViewModelStore.
 * Repeated requests for one fragment return the same instance, while a different fragment gets its
 * own.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.dashboard.LearnView
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl

class LearnDashboardViewModelFactory(module: SettingsModule, fragmentProvider: Provider<LearnFragment>,
    providerProvider: Provider<LearnViewModelImpl>) : Factory<LearnView> {
  private var module: SettingsModule? = module

  private var fragmentProvider: Provider<LearnFragment>? = fragmentProvider

  private var providerProvider: Provider<LearnViewModelImpl>? = providerProvider

  override fun get(): LearnView {
    // The fragment is fetched on each call, but the view model provider is handed to the wrapper
    // unresolved, and ViewModelProvider calls its factory only when the store has no instance yet.
    return learnDashboardViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun learnDashboardViewModel(instance: SettingsModule, fragment: LearnFragment,
        provider: BaseProvider<LearnViewModelImpl>): LearnView {
      val viewModel: LearnView = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider))
          .get(LearnViewModelImpl::class.java)
      // Throws NullPointerException on a null lookup, so get() keeps its non-null return.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
