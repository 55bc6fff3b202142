package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.dashboard.PracticeFeedPresenter;

import app.di.factories.LearnDashboardViewModelFactory;
import app.di.factories.LearnModule;
import app.di.factories.LearnViewModelFactory;

import app.di.dashboard.DashboardLearnFactory;

import com.belriria.student.feature.dashboard.learn.LearnFragment;

public final class LearnFragmentSubcomponentImpl
		implements AndroidInjector {
	private final LearnFragmentSubcomponentImpl learnFragmentSubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final LearnModule learnModule;
	private final LearnFragment learnFragment;
	
	public final DashboardLearnFactory learnPresenter;
	
	public final PracticeFeedPresenter learnHelper;
	
	public LearnFragmentSubcomponentImpl(
			AppComponentImpl appComponentImpl,
			LearnModule learnModule,
			LearnFragment learnFragment) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.learnModule = learnModule;
		this.learnFragment = learnFragment;
		learnPresenter = new DashboardLearnFactory(
				appComponentImpl.exceptionRecorderProvider,
				appComponentImpl.userRepositoryProvider,
				appComponentImpl.userSettingsRepositoryProvider,
				appComponentImpl.contentRepositoryProvider,
				appComponentImpl.lessonRepositoryProvider,
				appComponentImpl.subscriptionRepositoryProvider,
				appComponentImpl.environmentProvider,
				appComponentImpl.userPreferencesProvider,
				appComponentImpl.expressionListStreamsProvider,
				appComponentImpl.classroomRepositoryProvider,
				appComponentImpl.dataStoreProvider,
				appComponentImpl.imageLoaderProvider,
				appComponentImpl.chatbotAnswerRepositoryProvider,
				appComponentImpl.appSettingsRepositoryProvider,
				appComponentImpl.vibratorProvider
		);
		learnHelper = new PracticeFeedPresenter(
				appComponentImpl.exceptionRecorderProvider,
				appComponentImpl.userRepositoryProvider,
				appComponentImpl.eventBusProvider,
				appComponentImpl.classroomRepositoryProvider,
				appComponentImpl.environmentProvider,
				appComponentImpl.vibratorProvider
		);
	}
	
	@Override
	public void inject(Object instance) {
		LearnFragment fragment = (LearnFragment) instance;
		fragment.androidInjector = appComponentImpl.createActivityInjector();
		fragment.errorHandler = appComponentImpl.errorHandlerProvider.get();
		fragment.navigator = appComponentImpl.navigatorProvider.get();
		fragment.viewModel
				= LearnDashboardViewModelFactory
						.provideLearnDashboardViewModel(
								learnModule,
								learnFragment,
								learnPresenter
						);
		fragment.learnViewModel
				= LearnViewModelFactory
						.provideLearnViewModel(
								learnModule,
								learnFragment,
								learnHelper
						);
		fragment.networkMonitor = appComponentImpl.networkMonitorProvider.get();
		fragment.suspendedAnimationRunner = appComponentImpl.suspendedAnimationRunnerProvider.get();
		fragment.deeplinkActionObserver = appComponentImpl.createDeeplinkHandler(
		);
	}
}
