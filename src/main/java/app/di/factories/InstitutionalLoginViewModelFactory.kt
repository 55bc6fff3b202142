/*
 * Provides the login form's view model scoped to InstitutionalLoginFragment. It pairs with the
 * activity-scoped shared model provided for the same fragment, so one fragment can be given both a
 * private model and one shared with its activity.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginViewModelImpl
import institutional.login.InstitutionalLoginViewModel

internal class InstitutionalLoginViewModelFactory : dagger.internal.Factory<Any> {
  private lateinit var module: InstitutionalLoginModule

  private lateinit var fragmentProvider: dagger.internal.Provider<InstitutionalLoginFragment>

  private lateinit var providerProvider: dagger.internal.Provider<InstitutionalLoginViewModelImpl>

  override fun get(): Any = provideInstitutionalLoginViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    // @JvmStatic lets Java callers reach this as a static method of the factory class. The result
    // is the Impl, typed as InstitutionalLoginViewModel.
    @JvmStatic
    fun provideInstitutionalLoginViewModel(
      module: InstitutionalLoginModule,
      fragment: InstitutionalLoginFragment,
      provider: javax.inject.Provider<InstitutionalLoginViewModelImpl>,
    ): InstitutionalLoginViewModel =
        ViewModelProvider(fragment,
            ViewModelFactoryWrapper(provider)).get(InstitutionalLoginViewModelImpl::class.java)
            .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
