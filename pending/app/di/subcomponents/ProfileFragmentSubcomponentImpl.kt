/*
 * Injects dependencies into a ProfileFragment. Construction builds one ProfileFragmentViewModel
 * from the app component's providers and a ProfileViewModelFactory that wraps the constructor's
 * fragment. Each inject call then fills the fragment's fields, mostly from the app component's
 * providers. It builds the Glide request manager and the shared profile view model from the
 * modules and the constructor's fragment.
 */
package app.di.subcomponents

import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.factories.PlaceholderModule
import app.di.factories.ProfileSharedViewModelFactory
import app.di.factories.ProfileViewModelFactory
import app.di.internal.ProvisionChecks
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import dagger.android.AndroidInjector
import app.di.internal.InstanceFactory
import profile.ProfileFragmentViewModel
import profile.data.ProfileDataSource

class ProfileFragmentSubcomponentImpl(
  private val appComponentImpl: AppComponentImpl,
  private val profileModule: PlaceholderModule,
  private val imageLoaderModule: ImageLoaderModule,
  private val profileFragment: ProfileFragment,
) : AndroidInjector<ProfileFragment> {

  private val profileFragmentSubcomponentImpl = this

  val profileFragmentViewModel: ProfileFragmentViewModel

  init {
    // Built only once here, so every inject call on this subcomponent hands the same
    // ProfileFragmentViewModel to ProfileSharedViewModelFactory.
    this.profileFragmentViewModel =
      ProfileFragmentViewModel(
        appComponentImpl.errorHandlerProvider,
        appComponentImpl.userRepositoryProvider,
        appComponentImpl.analyticsProvider,
        appComponentImpl.courseRepositoryProvider,
        ProfileViewModelFactory(
          profileModule,
          InstanceFactory.create(profileFragment),
          ProfileDataSource(
            appComponentImpl.errorHandlerProvider,
            appComponentImpl.userRepositoryProvider,
          ),
        ),
        appComponentImpl.profileStateProvider,
      )
  }

  override fun inject(instance: ProfileFragment) {
    injectProfileFragment(instance)
  }

  private fun injectProfileFragment(instance: ProfileFragment): ProfileFragment {
    // Asks the app component for a fresh activity injector on each injection.
    instance.androidInjector = appComponentImpl.createActivityInjector()
    instance.emailClient = appComponentImpl.timeLoggerProvider.get()
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
    // Validates the module-provided fragment instance.
    ProvisionChecks.checkProvided(profileFragment)
    // Uses the fragment given at construction, not the instance parameter being injected.
    instance.requestManager =
      FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule,
          profileFragment)
    instance.audioPlayer = appComponentImpl.audioPlayerProvider.get()
    instance.progressListener = appComponentImpl.progressListenerProvider.get()
    instance.profileFragmentViewModel =
        ProfileSharedViewModelFactory.createProfileViewModel(profileModule, profileFragment,
        profileFragmentViewModel)
    // The returned instance is the one passed in; inject ignores it.
    return instance
  }
}
