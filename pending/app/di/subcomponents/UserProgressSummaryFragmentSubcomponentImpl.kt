package app.di.subcomponents

import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.factories.UserProgressSummaryModule
import app.di.factories.UserProgressSummaryViewModelProvider
import app.di.internal.ProvisionChecks
import app.lesson.progress.UserProgressSummaryViewModel
import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment
import dagger.android.AndroidInjector

class UserProgressSummaryFragmentSubcomponentImpl(
  private val appComponentImpl: AppComponentImpl,
  private val imageLoaderModule: ImageLoaderModule,
  private val userProgressSummaryModule: UserProgressSummaryModule,
  private val userProgressSummaryFragment: UserProgressSummaryFragment,
) : AndroidInjector<UserProgressSummaryFragment> {

  private val userProgressSummaryFragmentSubcomponentImpl = this

  val userProgressSummaryViewModel: UserProgressSummaryViewModel

  init {
    this.userProgressSummaryViewModel =
      UserProgressSummaryViewModel(
        appComponentImpl.errorHandlerProvider,
        appComponentImpl.userRepositoryProvider,
        appComponentImpl.sessionManagerProvider,
      )
  }

  override fun inject(instance: UserProgressSummaryFragment) {
    injectUserProgressSummaryFragment(instance)
  }

  private fun injectUserProgressSummaryFragment(instance: UserProgressSummaryFragment):
      UserProgressSummaryFragment {
    instance.androidInjector = appComponentImpl.createActivityInjector()
    instance.emailClient = appComponentImpl.timeLoggerProvider.get()
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
    instance.viewModel =
        UserProgressSummaryViewModelProvider.provideViewModel(userProgressSummaryFragment,
        userProgressSummaryViewModel)
    instance.expressionListener = appComponentImpl.audioPlayerProvider.get()
    instance.progressListener = appComponentImpl.progressListenerProvider.get()
    // Validates the module-provided fragment instance.
    ProvisionChecks.checkProvided(userProgressSummaryFragment)
    instance.requestManager =
        FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule,
        userProgressSummaryFragment)
    instance.expressionItemFragmentFactory =
        appComponentImpl.expressionItemFragmentFactoryProvider.get()
    instance.analyticsTracker = appComponentImpl.analyticsTrackerProvider.get()
    return instance
  }
}
