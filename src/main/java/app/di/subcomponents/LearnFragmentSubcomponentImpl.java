/*
 * Wires a LearnFragment with two view models and several shared services. The constructor builds a
 * DashboardLearnFactory and a PracticeFeedPresenter from app-level providers. inject then passes
 * the first, with the settings module and the stored fragment, to LearnDashboardViewModelFactory
 * for viewModel, and the second to LearnViewModelFactory for dashboardView, before setting the
 * animator, the animation runner and a deeplink observer. Both objects are built once per
 * subcomponent and reused on every inject.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.dashboard.PracticeFeedPresenter;

import app.di.factories.LearnDashboardViewModelFactory;
import app.di.factories.SettingsModule;
import app.di.factories.ViewModelFactoryWrapper;
import app.engagement.NavigationHandler;
import app.engagement.UserEngagementControllerImpl;
import app.di.internal.Provider;
import androidx.lifecycle.ViewModelProvider;
import app.di.usersettings.UserSettingsRepository;
import datetime.DateTimeProvider;
import resources.ResourceProvider;
import app.di.factories.LearnViewModelFactory;

import app.di.dashboard.DashboardLearnFactory;

import com.belriria.student.feature.dashboard.learn.LearnFragment;

public final class LearnFragmentSubcomponentImpl
		implements AndroidInjector {
	private final LearnFragmentSubcomponentImpl learnFragmentSubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final SettingsModule learnModule;
	private final LearnFragment learnFragment;
	
	public final DashboardLearnFactory learnPresenter;
	
	public final PracticeFeedPresenter learnHelper;
	
	public LearnFragmentSubcomponentImpl(
			AppComponentImpl appComponentImpl,
			SettingsModule learnModule,
			LearnFragment learnFragment) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.learnModule = learnModule;
		this.learnFragment = learnFragment;
		// Most arguments are providers, so nothing is resolved here, and DateTimeProvider::new and
		// the ResourceProvider lambda build a new object on each get(). The NavigationHandler
		// provider looks up UserEngagementControllerImpl in the hosting activity's
		// ViewModelProvider, so fragments of that activity share one controller, and the wrapper
		// creates it only when the store has none. It calls requireActivity, which throws
		// IllegalStateException if get() runs while the fragment is detached.
		learnPresenter = new DashboardLearnFactory(
				appComponentImpl.exceptionRecorderProvider,
				appComponentImpl.userRepositoryProvider,
				appComponentImpl.userSettingsRepositoryFactory,
				appComponentImpl.contentRepositoryProvider,
				appComponentImpl.lessonRepositoryProvider,
				appComponentImpl.subscriptionRepositoryProvider,
				appComponentImpl.environmentProvider,
				DateTimeProvider::new,
				appComponentImpl.expressionListStreamsProvider,
				appComponentImpl.eventBusProvider,
				appComponentImpl.dataStoreProvider,
				(Provider<NavigationHandler>) () -> new ViewModelProvider(learnFragment.requireActivity(), new ViewModelFactoryWrapper<>(() -> new UserEngagementControllerImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.notificationRepositoryProvider.get(), (UserSettingsRepository) appComponentImpl.userSettingsRepositoryFactory.get(), appComponentImpl.eventBusProvider.get()))).get(UserEngagementControllerImpl.class),
				() -> new ResourceProvider(appComponentImpl.application, appComponentImpl.activityTrackerProvider.get()),
				appComponentImpl.imageLoader,
				appComponentImpl.vibratorProvider
		);
		// A second, separate presenter instance that backs dashboardView rather than viewModel.
		learnHelper = new PracticeFeedPresenter(
				appComponentImpl.exceptionRecorderProvider,
				appComponentImpl.userRepositoryProvider,
				appComponentImpl.classroomRepositoryProvider,
				appComponentImpl.eventBusProvider,
				appComponentImpl.environmentProvider,
				appComponentImpl.vibratorProvider
		);
	}
	
	@Override
	public void inject(Object instance) {
		LearnFragment fragment = (LearnFragment) instance;
		fragment.androidInjector = appComponentImpl.createActivityInjector();
		fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
		fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
		fragment.viewModel
				= LearnDashboardViewModelFactory
						.learnDashboardViewModel(
								learnModule,
								learnFragment,
								learnPresenter
						);
		fragment.dashboardView
				= LearnViewModelFactory
						.learnViewModel(
								learnModule,
								learnFragment,
								learnHelper
						);
		fragment.viewAnimator = appComponentImpl.navigationRouterProvider.get();
		fragment.suspendedAnimationRunner = appComponentImpl.suspendedAnimationRunnerProvider.get();
		// Called anew on every inject instead of being built once in the constructor.
		fragment.deeplinkActionObserver = appComponentImpl.createDeeplinkHandler(
		);
	}
}
