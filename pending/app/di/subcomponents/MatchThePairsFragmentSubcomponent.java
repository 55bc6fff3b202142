package app.di.subcomponents;

import analytics.DataStore;
import app.audio.playback.AudioPlayer;
import app.audio.playback.VolumeMonitor;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.MatchThePairsModule;
import app.di.factories.MatchThePairsSharedViewModelFactory;
import app.di.factories.MatchThePairsViewModelFactory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepositoryFactory;
import exercise.evaluation.ExerciseEvaluator;
import w8.ExerciseSessionTracker;
import lesson.LessonRepository;
import app.lesson.action.FragmentViewModelFactory;
import app.talbelor.mapper.MatchThePairsInteractor;
import app.settings.ImageLoader;
import app.timer.ExpressionListStreams;
import app.timer.TimeSource;
import app.user.repository.UserRepository;
import haptics.Vibrator2;
import kotlin.coroutines.CoroutineContext;

import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment;

import dagger.android.AndroidInjector;

public final class MatchThePairsFragmentSubcomponent implements AndroidInjector {
    private final MatchThePairsFragmentSubcomponent matchThePairsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MatchThePairsModule matchThePairsModule;

    private final MatchThePairsFragment instance2;

    public final MatchThePairsInteractor interactorProvider;

    public final FragmentViewModelFactory viewModelProvider;

    public MatchThePairsFragmentSubcomponent(AppComponentImpl appComponentImpl,
                                      MatchThePairsModule matchThePairsModule,
                                      MatchThePairsFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.matchThePairsModule = matchThePairsModule;
        this.instance2 = instance2;
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorder;
        Provider<UserRepository> userRepository = appComponentImpl.userRepository;
        Provider<ExerciseEvaluator> exerciseEvaluator = appComponentImpl.exerciseEvaluator;
        Provider<CoroutineContext> coroutineContext = appComponentImpl.coroutineContext;
        Provider<Vibrator2> vibrator = appComponentImpl.vibrator;
        interactorProvider = new MatchThePairsInteractor(exceptionRecorder, userRepository, exerciseEvaluator, coroutineContext, vibrator);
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
        MatchThePairsFragment fragment = (MatchThePairsFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.viewModel = MatchThePairsViewModelFactory.createMatchThePairsViewModel(matchThePairsModule, instance2, interactorProvider);
        fragment.sharedViewModel = MatchThePairsSharedViewModelFactory.createMatchThePairsSharedViewModel(matchThePairsModule, instance2, viewModelProvider);
    }
}
