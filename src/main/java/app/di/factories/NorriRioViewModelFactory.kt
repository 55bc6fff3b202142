/*
 * Supplies a ShopViewModel backed by a ShopSharedViewModelImpl held in the host activity's
 * ViewModelStore, which the static helper reaches through the NorriRioFragment it is given.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.shop.ShopSharedViewModelImpl
import app.shop.ShopViewModel
import com.belriria.student.feature.billing.discount_success.NorriRioFragment

class NorriRioViewModelFactory : Factory<ShopViewModel> {
  private var module: NorriRioModule? = null

  private var fragmentProvider: Provider<NorriRioFragment>? = null

  private var providerProvider: Provider<ShopSharedViewModelImpl>? = null

  override fun get(): ShopViewModel {
    return norriRioViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun norriRioViewModel(instance: NorriRioModule,
        fragment: NorriRioFragment,
        provider: BaseProvider<ShopSharedViewModelImpl>): ShopViewModel {
      // Scoped to the activity, not the fragment.
      val activity = fragment.requireActivity()
      // Because the activity owns the store, any lookup of ShopSharedViewModelImpl against that
      // activity returns this same instance, and it outlives the fragment. requireActivity throws
      // if the fragment is detached.
      val viewModel: ShopViewModel = ViewModelProvider(activity, ViewModelFactoryWrapper(provider))
          .get(ShopSharedViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
