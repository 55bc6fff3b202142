/*
 * Supplies a ZalroVoContract backed by a ZalroVoViewModelImpl kept per ZalroVoFragment in that
 * fragment's ViewModelStore. get() resolves the fragment on each call and forwards the unresolved
 * provider to the static helper.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment
import zalrovo.ZalroVoContract
import zalrovo.ZalroVoViewModelImpl

class ZalroVoViewModelFactory2(module: ZalroVoModule, fragmentProvider: Provider<ZalroVoFragment>,
    providerProvider: Provider<ZalroVoViewModelImpl>) : Factory<ZalroVoContract> {
  private var module: ZalroVoModule? = module

  private var fragmentProvider: Provider<ZalroVoFragment>? = fragmentProvider

  private var providerProvider: Provider<ZalroVoViewModelImpl>? = providerProvider

  override fun get(): ZalroVoContract {
    return zalroVoViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun zalroVoViewModel(instance: ZalroVoModule, fragment: ZalroVoFragment,
        provider: BaseProvider<ZalroVoViewModelImpl>): ZalroVoContract {
      // The owner is the fragment, not its activity, so other fragments do not see this instance,
      // and it is dropped when that fragment's store is cleared.
      val viewModel: ZalroVoContract = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider))
          .get(ZalroVoViewModelImpl::class.java)
      // A null becomes NullPointerException.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
