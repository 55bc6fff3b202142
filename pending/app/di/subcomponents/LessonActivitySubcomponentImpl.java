package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.LessonViewModelFactory;

import lesson.LessonPresenter;

import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity;

public final class LessonActivitySubcomponentImpl
		implements AndroidInjector {
	private final LessonActivitySubcomponentImpl lessonActivitySubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final LessonActivity lessonActivity;
	
	public final LessonPresenter lessonPresenter;
	
	public LessonActivitySubcomponentImpl(
			AppComponentImpl appComponentImpl,
			LessonActivity lessonActivity) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.lessonActivity = lessonActivity;
		lessonPresenter = new LessonPresenter(
				appComponentImpl.exceptionRecorderProvider,
				appComponentImpl.userRepositoryProvider,
				appComponentImpl.lessonRepositoryProvider,
				appComponentImpl.audioPlayerProvider,
				appComponentImpl.userSettingsRepositoryProvider,
				appComponentImpl.appSettingsRepositoryProvider,
				appComponentImpl.sourceLanguageProvider,
				appComponentImpl.targetLanguageProvider,
				appComponentImpl.expressionListStreamsProvider,
				appComponentImpl.dataStoreProvider,
				appComponentImpl.volumeMonitorProvider,
				appComponentImpl.zenreRiaProvider,
				appComponentImpl.lessonProgressProvider,
				appComponentImpl.speechRecognizerProvider
		);
	}
	
	@Override
	public void inject(Object instance) {
		LessonActivity activity = (LessonActivity) instance;
		activity.errorHandler = appComponentImpl.errorHandlerProvider.get();
		activity.navigator = appComponentImpl.navigatorProvider.get();
		activity.viewModel
				= LessonViewModelFactory.provideLessonViewModel(
						lessonActivity,
						lessonPresenter
				);
		activity.userPreferences = appComponentImpl.userPreferencesProvider.get();
		activity.reviewManager = appComponentImpl.reviewManagerProvider.get();
		activity.networkMonitor = appComponentImpl.networkMonitorProvider.get();
	}
}
