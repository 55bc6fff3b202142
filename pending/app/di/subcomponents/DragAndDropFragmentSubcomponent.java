package app.di.subcomponents;

import analytics.DataStore;
import app.audio.playback.AudioPlayer;
import app.audio.playback.ExerciseUseCase;
import app.audio.playback.VolumeMonitor;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.DragAndDropActivityViewModelFactory;
import app.di.factories.DragAndDropModule;
import app.di.factories.DragAndDropViewModelFactory;
import app.di.factories.DragAndDropViewModelFactory2;
import app.di.internal.InstanceFactory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepositoryFactory;
import app.exercise.draganddrop.DragAndDropInteractor;
import exercise.evaluation.ExerciseEvaluator;
import w8.ExerciseSessionTracker;
import lesson.LessonRepository;
import app.lesson.action.FragmentViewModelFactory;
import app.settings.ImageLoader;
import app.timer.ExpressionListStreams;
import app.timer.TimeSource;
import app.user.repository.UserRepository;
import haptics.Vibrator2;

import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment;

import dagger.android.AndroidInjector;

import kotlin.coroutines.CoroutineContext;

public final class DragAndDropFragmentSubcomponent implements AndroidInjector {
    private final DragAndDropFragmentSubcomponent dragAndDropFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DragAndDropModule dragAndDropModule;

    private final DragAndDropFragment instance2;

    public final DragAndDropInteractor interactorProvider;

    public final FragmentViewModelFactory viewModelProvider;

    public DragAndDropFragmentSubcomponent(AppComponentImpl appComponentImpl,
                                    DragAndDropModule dragAndDropModule, DragAndDropFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.dragAndDropModule = dragAndDropModule;
        this.instance2 = instance2;
        InstanceFactory fragmentInstance = InstanceFactory.create(instance2);
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorder;
        Provider<UserRepository> userRepository = appComponentImpl.userRepository;
        Provider<AudioPlayer> audioPlayer = appComponentImpl.audioPlayer;
        Provider<Vibrator2> vibrator = appComponentImpl.vibrator;
        ExerciseUseCase exerciseUseCase = new ExerciseUseCase(exceptionRecorder, userRepository, audioPlayer, vibrator);
        DragAndDropViewModelFactory2 dragAndDropViewModelFactory2 = new DragAndDropViewModelFactory2(dragAndDropModule, fragmentInstance, exerciseUseCase);
        Provider<ExerciseEvaluator> exerciseEvaluator = appComponentImpl.exerciseEvaluator;
        Provider<CoroutineContext> coroutineContext = appComponentImpl.coroutineContext;
        ImageLoader imageLoader = appComponentImpl.imageLoader;
        interactorProvider = new DragAndDropInteractor(exceptionRecorder, userRepository, exerciseEvaluator, coroutineContext, dragAndDropViewModelFactory2, imageLoader, vibrator);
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
        DragAndDropFragment fragment = (DragAndDropFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.viewModel = DragAndDropViewModelFactory.createDragAndDropViewModel(dragAndDropModule, instance2, interactorProvider);
        fragment.sharedViewModel = DragAndDropActivityViewModelFactory.create(dragAndDropModule, instance2, viewModelProvider);
    }
}
