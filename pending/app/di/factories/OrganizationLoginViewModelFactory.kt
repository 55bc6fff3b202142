package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.onboarding.organizationlogin.OrganizationLoginViewModel
import app.onboarding.organizationlogin.OrganizationLoginViewModelImpl
import com.belriria.student.feature.onboarding.organization_login.OrganizationLoginFragment

class OrganizationLoginViewModelFactory : Rb.b_2<OrganizationLoginViewModel> {
  private lateinit var module: OrganizationLoginModule

  private lateinit var fragmentProvider: Rb.d_2<OrganizationLoginFragment>

  private lateinit var providerProvider: Rb.d_2<OrganizationLoginViewModelImpl>

  override fun get(): OrganizationLoginViewModel = OrganizationLoginViewModelFactory.provideOrganizationLoginViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideOrganizationLoginViewModel(
      module: OrganizationLoginModule,
      fragment: OrganizationLoginFragment,
      provider: Wb.a_2<OrganizationLoginViewModelImpl>
    ): OrganizationLoginViewModel {
      val viewModel: OrganizationLoginViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(OrganizationLoginViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
