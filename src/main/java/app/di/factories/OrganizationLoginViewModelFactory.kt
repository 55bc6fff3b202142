/*
 * Supplies the OrganizationLoginViewModel for the organization login screen, scoped to the
 * fragment. get() pulls the fragment from its provider and delegates to the static method. That
 * method asks ViewModelProvider for an OrganizationLoginViewModelImpl, using a
 * ViewModelFactoryWrapper around the injected view-model provider as the factory.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.onboarding.organizationlogin.OrganizationLoginViewModel
import app.onboarding.organizationlogin.OrganizationLoginViewModelImpl
import com.belriria.student.feature.onboarding.organization_login.OrganizationLoginFragment

class OrganizationLoginViewModelFactory : dagger.internal.Factory<OrganizationLoginViewModel> {
  private lateinit var module: OrganizationLoginModule

  private lateinit var fragmentProvider: dagger.internal.Provider<OrganizationLoginFragment>

  private lateinit var providerProvider: dagger.internal.Provider<OrganizationLoginViewModelImpl>

  override fun get(): OrganizationLoginViewModel = OrganizationLoginViewModelFactory.provideOrganizationLoginViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideOrganizationLoginViewModel(
      module: OrganizationLoginModule,
      fragment: OrganizationLoginFragment,
      provider: javax.inject.Provider<OrganizationLoginViewModelImpl>
    ): OrganizationLoginViewModel {
      // ViewModelProvider returns the existing instance from the fragment's store if there is one.
      // The wrapped provider is only consulted when the store has none yet, for example on the
      // first call for a new fragment.
      val viewModel: OrganizationLoginViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(OrganizationLoginViewModelImpl::class.java)
      // Throws NullPointerException on a null result, so callers can rely on a non-null view
      // model.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
