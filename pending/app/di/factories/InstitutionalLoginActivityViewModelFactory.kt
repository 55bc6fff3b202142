package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment
import veltarex.VeltaRexSharedViewModel
import veltarex.VeltaRexSharedViewModelImpl

internal class InstitutionalLoginActivityViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: InstitutionalLoginModule

  private lateinit var fragmentProvider: Rb.d_2<InstitutionalLoginFragment>

  private lateinit var providerProvider: Rb.d_2<VeltaRexSharedViewModelImpl>

  override fun get(): Any = provideInstitutionalLoginActivityViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    fun provideInstitutionalLoginActivityViewModel(
      module: InstitutionalLoginModule,
      fragment: InstitutionalLoginFragment,
      provider: Wb.a_2<VeltaRexSharedViewModelImpl>,
    ): VeltaRexSharedViewModel =
        ViewModelProvider(fragment.requireActivity(),
            ViewModelFactoryAdapter(provider)).get(VeltaRexSharedViewModelImpl::class.java)
            .also { G6.a_2.j(it) }
  }
}
