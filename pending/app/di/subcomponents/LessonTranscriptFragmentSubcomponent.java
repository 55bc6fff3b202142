package app.di.subcomponents;

import analytics.DataStore;
import app.audio.playback.AudioPlayer;
import app.audio.playback.VolumeMonitor;
import app.crashlytics.ExceptionRecorder;
import datetime.DateTimeProvider;
import app.di.factories.LessonTranscriptActivityViewModelFactory;
import app.di.factories.LessonTranscriptModule;
import app.di.factories.LessonTranscriptViewModelFactory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepositoryFactory;
import w8.ExerciseSessionTracker;
import app.expression.repository.ExpressionRepository;
import lesson.LessonRepository;
import app.lesson.action.FragmentViewModelFactory;
import app.settings.ImageLoader;
import app.timer.ExpressionListStreams;
import app.timer.TimeSource;
import app.user.repository.UserRepository;
import lesson.transcript.LessonTranscriptInteractor;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.LessonTranscriptFragment;

import dagger.android.AndroidInjector;

public final class LessonTranscriptFragmentSubcomponent implements AndroidInjector {
    private final LessonTranscriptFragmentSubcomponent lessonTranscriptFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LessonTranscriptModule lessonTranscriptModule;

    private final LessonTranscriptFragment instance2;

    public final LessonTranscriptInteractor interactorProvider;

    public final FragmentViewModelFactory viewModelProvider;

    public LessonTranscriptFragmentSubcomponent(AppComponentImpl appComponentImpl,
                                         LessonTranscriptModule lessonTranscriptModule,
                                         LessonTranscriptFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.lessonTranscriptModule = lessonTranscriptModule;
        this.instance2 = instance2;
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorder;
        Provider<UserRepository> userRepository = appComponentImpl.userRepository;
        Provider<ExpressionRepository> expressionRepository = appComponentImpl.expressionRepository;
        Provider<DateTimeProvider> dateTimeProvider = appComponentImpl.dateTimeProvider;
        interactorProvider = new LessonTranscriptInteractor(exceptionRecorder, userRepository, expressionRepository, dateTimeProvider);
        Provider<LessonRepository> lessonRepository = appComponentImpl.lessonRepository;
        Provider<AudioPlayer> audioPlayer = appComponentImpl.audioPlayer;
        UserSettingsRepositoryFactory userSettingsRepositoryFactory = appComponentImpl.userSettingsRepositoryFactory;
        ImageLoader imageLoader = appComponentImpl.imageLoader;
        Provider<String> stringValueOne = appComponentImpl.stringValueOne;
        Provider<String> stringValueTwo = appComponentImpl.stringValueTwo;
        Provider<ExpressionListStreams> expressionListStreams = appComponentImpl.expressionListStreams;
        Provider<DataStore> dataStore = appComponentImpl.dataStore;
        Provider<VolumeMonitor> volumeMonitor = appComponentImpl.volumeMonitor;
        Provider<TimeSource> timeSource = appComponentImpl.timeSource;
        Provider dataProvider = appComponentImpl.dataProvider;
        ExerciseSessionTracker exerciseSessionTracker = appComponentImpl.exerciseSessionTracker;
        viewModelProvider = new FragmentViewModelFactory(exceptionRecorder, userRepository, lessonRepository, audioPlayer, userSettingsRepositoryFactory, imageLoader, stringValueOne, stringValueTwo, expressionListStreams, dataStore, volumeMonitor, timeSource, dataProvider, exerciseSessionTracker);
    }

    @Override
    public final void inject(Object o) {
        LessonTranscriptFragment fragment = (LessonTranscriptFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.viewModel = LessonTranscriptViewModelFactory.provideLessonTranscriptViewModel(lessonTranscriptModule, instance2, interactorProvider);
        fragment.sharedViewModel = LessonTranscriptActivityViewModelFactory.provideLessonTranscriptActivityViewModel(lessonTranscriptModule, instance2, viewModelProvider);
    }
}
