/*
 * Shares one VeltaRexSharedViewModelImpl across the activity hosting InstitutionalLoginFragment.
 * The ViewModelProvider is keyed on that activity's ViewModelStore, not the fragment's, and the
 * binding exposes the result as VeltaRexSharedViewModel.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment
import veltarex.VeltaRexSharedViewModel
import veltarex.VeltaRexSharedViewModelImpl

internal class InstitutionalLoginActivityViewModelFactory : dagger.internal.Factory<Any> {
  private lateinit var module: InstitutionalLoginModule

  private lateinit var fragmentProvider: dagger.internal.Provider<InstitutionalLoginFragment>

  private lateinit var providerProvider: dagger.internal.Provider<VeltaRexSharedViewModelImpl>

  override fun get(): Any = provideInstitutionalLoginActivityViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    // The fragment must be attached, because requireActivity() throws IllegalStateException
    // otherwise. Other fragments of that activity that request the same Impl class get the stored
    // instance.
    @JvmStatic
    fun provideInstitutionalLoginActivityViewModel(
      module: InstitutionalLoginModule,
      fragment: InstitutionalLoginFragment,
      provider: javax.inject.Provider<VeltaRexSharedViewModelImpl>,
    ): VeltaRexSharedViewModel =
        ViewModelProvider(fragment.requireActivity(),
            ViewModelFactoryWrapper(provider)).get(VeltaRexSharedViewModelImpl::class.java)
            .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
