package app.di.factories

import androidx.lifecycle.ViewModelProvider
import billing.info.InfoViewModel
import billing.info.InfoViewModelImpl
import com.belriria.student.feature.billing.info.InfoFragment

internal class InfoViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: InfoModule

  private lateinit var fragmentProvider: Rb.d_2<InfoFragment>

  private lateinit var providerProvider: Rb.d_2<InfoViewModelImpl>

  override fun get(): Any = provideInfoViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    fun provideInfoViewModel(
      module: InfoModule,
      fragment: InfoFragment,
      provider: Wb.a_2<InfoViewModelImpl>,
    ): InfoViewModel =
        ViewModelProvider(fragment,
            ViewModelFactoryWrapper(provider)).get(InfoViewModelImpl::class.java)
            .also { G6.a_2.j(it) }
  }
}
