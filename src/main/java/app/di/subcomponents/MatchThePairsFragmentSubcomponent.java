/*
 * Wires one MatchThePairsFragment. The constructor gathers five app-level providers into a single
 * ExerciseSessionFactory and keeps the app's lessonSharedViewModelFactory. inject fills the
 * fragment's infrastructure fields, then gives the session factory to
 * MatchThePairsViewModelFactory and the shared factory to MatchThePairsSharedViewModelFactory,
 * each with matchThePairsModule and instance2. Unlike the DragAndDrop and SingleChoice
 * subcomponents, no ExerciseUseCase or audio player provider is wired in here.
 */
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
import lesson.LessonRepository;
import app.lesson.action.FragmentViewModelFactory;
import app.talbelor.mapper.ExerciseSessionFactory;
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

    /**
     * One ExerciseSessionFactory per subcomponent. It receives the providers themselves, not
     * values, so no app-level lookup happens during construction.
     */
    public final ExerciseSessionFactory interactorProvider;

    /**
     * The same object as appComponentImpl.lessonSharedViewModelFactory, read once in the
     * constructor.
     */
    public final FragmentViewModelFactory viewModelProvider;

    public MatchThePairsFragmentSubcomponent(AppComponentImpl appComponentImpl,
                                      MatchThePairsModule matchThePairsModule,
                                      MatchThePairsFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.matchThePairsModule = matchThePairsModule;
        this.instance2 = instance2;
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepository = appComponentImpl.userRepositoryProvider;
        Provider<ExerciseEvaluator> exerciseEvaluator = appComponentImpl.exerciseEvaluatorProvider;
        Provider<CoroutineContext> coroutineContext = appComponentImpl.coroutineContextProvider;
        Provider<Vibrator2> vibrator = appComponentImpl.vibratorProvider;
        interactorProvider = new ExerciseSessionFactory(exceptionRecorder, userRepository, exerciseEvaluator, coroutineContext, vibrator);
        viewModelProvider = appComponentImpl.lessonSharedViewModelFactory;
    }

    @Override
    public final void inject(Object o) {
        // Casting throws ClassCastException when o is not a MatchThePairsFragment. emailClient and
        // networkErrorDialogRecorder are fetched from the app providers again on every inject
        // call.
        MatchThePairsFragment fragment = (MatchThePairsFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.viewModel = MatchThePairsViewModelFactory.createMatchThePairsViewModel(matchThePairsModule, instance2, interactorProvider);
        fragment.sharedViewModel = MatchThePairsSharedViewModelFactory.createMatchThePairsSharedViewModel(matchThePairsModule, instance2, viewModelProvider);
    }
}
