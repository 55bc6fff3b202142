package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginViewModelImpl
import institutional.login.InstitutionalLoginViewModel

internal class InstitutionalLoginViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: InstitutionalLoginModule

  private lateinit var fragmentProvider: Rb.d_2<InstitutionalLoginFragment>

  private lateinit var providerProvider: Rb.d_2<InstitutionalLoginViewModelImpl>

  override fun get(): Any = provideInstitutionalLoginViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    fun provideInstitutionalLoginViewModel(
      module: InstitutionalLoginModule,
      fragment: InstitutionalLoginFragment,
      provider: Wb.a_2<InstitutionalLoginViewModelImpl>,
    ): InstitutionalLoginViewModel =
        ViewModelProvider(fragment,
            ViewModelFactoryWrapper(provider)).get(InstitutionalLoginViewModelImpl::class.java)
            .also { G6.a_2.j(it) }
  }
}
