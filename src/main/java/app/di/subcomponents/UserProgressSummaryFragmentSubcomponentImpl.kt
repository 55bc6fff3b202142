/*
 * Injects a UserProgressSummaryFragment. The constructor sets up a lambda Provider that builds a
 * UserProgressSummaryViewModelImpl from three app-level dependencies. Injection wraps that
 * provider in ViewModelFactoryWrapper and asks androidx ViewModelProvider for the view model
 * belonging to the bound fragment. It then fills listeners, a Glide request manager and two
 * freshly created helpers. Unlike the other subcomponents here, it makes no ProvisionChecks call.
 */
package app.di.subcomponents

import androidx.lifecycle.ViewModelProvider
import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.factories.UserProgressSummaryModule
import app.di.factories.ViewModelFactoryWrapper
import app.expression.item.ExpressionItemFragmentFactoryImpl
import app.lesson.progress.UserProgressSummaryViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment
import dagger.android.AndroidInjector
import review.InAppReviewPrompter

class UserProgressSummaryFragmentSubcomponentImpl(
  private val appComponentImpl: AppComponentImpl,
  private val imageLoaderModule: ImageLoaderModule,
  private val userProgressSummaryModule: UserProgressSummaryModule,
  private val userProgressSummaryFragment: UserProgressSummaryFragment,
) : AndroidInjector<UserProgressSummaryFragment> {

  private val userProgressSummaryFragmentSubcomponentImpl = this

  val userProgressSummaryViewModel: javax.inject.Provider<UserProgressSummaryViewModelImpl>

  init {
    // Each get() builds a new view model with freshly resolved dependencies; how often it runs
    // depends on the ViewModelProvider lookup during injection.
    this.userProgressSummaryViewModel = javax.inject.Provider {
      UserProgressSummaryViewModelImpl(
        appComponentImpl.exceptionRecorderProvider.get(),
        appComponentImpl.userRepositoryProvider.get(),
        appComponentImpl.vibratorProvider.get(),
      )
    }
  }

  override fun inject(instance: UserProgressSummaryFragment) {
    injectUserProgressSummaryFragment(instance)
  }

  private fun injectUserProgressSummaryFragment(instance: UserProgressSummaryFragment):
      UserProgressSummaryFragment {
    instance.androidInjector = appComponentImpl.createActivityInjector()
    instance.emailClient = appComponentImpl.timeLoggerProvider.get()
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
    // ViewModelProvider returns the UserProgressSummaryViewModelImpl already stored for
    // userProgressSummaryFragment if one exists, and uses the wrapped factory only otherwise, so
    // repeated injection keeps one instance per fragment store.
    instance.viewModel = ViewModelProvider(userProgressSummaryFragment,
        ViewModelFactoryWrapper(userProgressSummaryViewModel)).get(UserProgressSummaryViewModelImpl::class.java)
    // The expression and progress listeners are filled from audioPlayerProvider and
    // suspendedAnimationRunnerProvider respectively, each resolved at injection time.
    instance.expressionListener = appComponentImpl.audioPlayerProvider.get()
    instance.progressListener = appComponentImpl.suspendedAnimationRunnerProvider.get()
    instance.requestManager =
        FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule,
        userProgressSummaryFragment)
    // ExpressionItemFragmentFactoryImpl and InAppReviewPrompter are constructed without arguments,
    // anew on every inject call.
    instance.expressionItemFragmentFactory = ExpressionItemFragmentFactoryImpl()
    instance.analyticsTracker = InAppReviewPrompter()
    return instance
  }
}
