/*
 * Produces the billing info view model. InfoViewModelImpl is fetched from InfoFragment's
 * ViewModelStore, created through the wrapped provider the first time, and returned as the
 * InfoViewModel interface.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import billing.info.InfoViewModel
import billing.info.InfoViewModelImpl
import com.belriria.student.feature.billing.info.InfoFragment

internal class InfoViewModelFactory : dagger.internal.Factory<Any> {
  private lateinit var module: InfoModule

  private lateinit var fragmentProvider: dagger.internal.Provider<InfoFragment>

  private lateinit var providerProvider: dagger.internal.Provider<InfoViewModelImpl>

  /**
   * Each call re-reads the fragment provider, so a different fragment instance yields a view model
   * from that fragment's own store.
   */
  override fun get(): Any = provideInfoViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideInfoViewModel(
      module: InfoModule,
      fragment: InfoFragment,
      provider: javax.inject.Provider<InfoViewModelImpl>,
    ): InfoViewModel =
        ViewModelProvider(fragment,
            ViewModelFactoryWrapper(provider)).get(InfoViewModelImpl::class.java)
            .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
