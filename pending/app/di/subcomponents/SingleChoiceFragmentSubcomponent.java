package app.di.subcomponents;

import analytics.DataStore;
import app.audio.playback.AudioPlayer;
import app.audio.playback.ExerciseUseCase;
import app.audio.playback.VolumeMonitor;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.SingleChoiceModule;
import app.di.factories.SingleChoiceStateViewModelProvider;
import app.di.factories.SingleChoiceViewModelFactory;
import app.di.factories.SingleChoiceViewModelFactory2;
import app.di.internal.InstanceFactory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepositoryFactory;
import exercise.evaluation.ExerciseEvaluator;
import w8.ExerciseSessionTracker;
import lesson.LessonRepository;
import app.lesson.action.FragmentViewModelFactory;
import app.settings.ImageLoader;
import app.singlechoice.SingleChoiceInteractor;
import app.timer.ExpressionListStreams;
import app.timer.TimeSource;
import app.user.repository.UserRepository;
import haptics.Vibrator2;
import kotlin.coroutines.CoroutineContext;

import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment;

import dagger.android.AndroidInjector;

public final class SingleChoiceFragmentSubcomponent implements AndroidInjector {
    private final SingleChoiceFragmentSubcomponent singleChoiceFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final SingleChoiceModule singleChoiceModule;

    private final SingleChoiceFragment instance2;

    public final SingleChoiceInteractor interactorProvider;

    public final FragmentViewModelFactory viewModelProvider;

    public SingleChoiceFragmentSubcomponent(AppComponentImpl appComponentImpl,
                                     SingleChoiceModule singleChoiceModule,
                                     SingleChoiceFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.singleChoiceModule = singleChoiceModule;
        this.instance2 = instance2;
        InstanceFactory fragmentInstance = InstanceFactory.create(instance2);
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorder;
        Provider<UserRepository> userRepository = appComponentImpl.userRepository;
        Provider<AudioPlayer> audioPlayer = appComponentImpl.audioPlayer;
        Provider<Vibrator2> vibrator = appComponentImpl.vibrator;
        ExerciseUseCase exerciseUseCase = new ExerciseUseCase(exceptionRecorder, userRepository, audioPlayer, vibrator);
        SingleChoiceViewModelFactory2 singleChoiceViewModelFactory2 = new SingleChoiceViewModelFactory2(singleChoiceModule, fragmentInstance, exerciseUseCase);
        Provider<ExerciseEvaluator> exerciseEvaluator = appComponentImpl.exerciseEvaluator;
        Provider<CoroutineContext> coroutineContext = appComponentImpl.coroutineContext;
        ImageLoader imageLoader = appComponentImpl.imageLoader;
        interactorProvider = new SingleChoiceInteractor(exceptionRecorder, userRepository, exerciseEvaluator, coroutineContext, singleChoiceViewModelFactory2, imageLoader, vibrator);
        Provider<LessonRepository> lessonRepository = appComponentImpl.lessonRepository;
        UserSettingsRepositoryFactory userSettingsRepositoryFactory = appComponentImpl.userSettingsRepositoryFactory;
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
        SingleChoiceFragment fragment = (SingleChoiceFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.viewModel = SingleChoiceViewModelFactory.provideViewModel(singleChoiceModule, instance2, interactorProvider);
        fragment.sharedViewModel = SingleChoiceStateViewModelProvider.provideSingleChoiceStateViewModel(singleChoiceModule, instance2, viewModelProvider);
    }
}
