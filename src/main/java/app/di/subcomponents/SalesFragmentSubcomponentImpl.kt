/*
 * Supplies a SalesFragment with its dependencies, drawing on AppComponentImpl and two modules. The
 * constructor only wraps construction of SalesViewModelImpl in a lambda Provider.
 * injectSalesFragment passes that provider, together with the constructor-bound fragment, to the
 * sales module's factory, then adds a Glide request manager and app-level services, and returns
 * the same fragment it was given.
 */
package app.di.subcomponents

import app.billing.sales2.SalesViewModelImpl
import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.factories.SalesModule
import app.di.factories.SalesViewModelFactory
import app.di.internal.ProvisionChecks
import com.belriria.student.feature.billing.sales.SalesFragment
import dagger.android.AndroidInjector

class SalesFragmentSubcomponentImpl(
  private val appComponentImpl: AppComponentImpl,
  private val salesModule: SalesModule,
  private val imageLoaderModule: ImageLoaderModule,
  private val salesFragment: SalesFragment,
) : AndroidInjector<SalesFragment> {

  private val salesFragmentSubcomponentImpl = this

  val salesFragmentViewModel: javax.inject.Provider<SalesViewModelImpl>

  init {
    // Each get() runs this lambda and builds a new SalesViewModelImpl, resolving all nine
    // dependencies from their app-level sources at that moment; nothing is built while the
    // constructor runs.
    this.salesFragmentViewModel = javax.inject.Provider {
      SalesViewModelImpl(
        appComponentImpl.exceptionRecorderProvider.get(),
        appComponentImpl.userRepositoryProvider.get(),
        appComponentImpl.productRepositoryProvider.get(),
        appComponentImpl.subscriptionRepositoryProvider.get(),
        appComponentImpl.notificationRepositoryProvider.get(),
        appComponentImpl.applicationScope,
        appComponentImpl.resourceStringFactory2.get(),
        appComponentImpl.stringResourceFactory.get(),
        appComponentImpl.dataStoreProvider.get(),
      )
    }
  }

  override fun inject(instance: SalesFragment) {
    injectSalesFragment(instance)
  }

  private fun injectSalesFragment(instance: SalesFragment): SalesFragment {
    instance.androidInjector = appComponentImpl.createActivityInjector()
    instance.emailClient = appComponentImpl.timeLoggerProvider.get()
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
    // The module factory receives salesFragment from the constructor, not the instance argument,
    // together with the lazy provider above.
    instance.viewModel =
        SalesViewModelFactory.provideSalesViewModel(salesModule, salesFragment,
        salesFragmentViewModel)
    // Validates the module-provided fragment instance.
    ProvisionChecks.checkProvided(salesFragment)
    instance.requestManager =
        FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule,
        salesFragment)
    // inject ignores this return value; the fragment is changed in place.
    return instance
  }
}
