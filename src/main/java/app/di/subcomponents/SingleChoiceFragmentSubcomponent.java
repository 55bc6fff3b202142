/*
 * Wires one SingleChoiceFragment. The constructor builds an ExerciseUseCase from app-level
 * providers and wraps it in a SingleChoiceViewModelFactory bound to this fragment. It then builds
 * one SingleChoiceInteractor from that factory and further providers. inject sets the fragment's
 * fields, passes the interactor to SingleChoiceViewModelFactory2 and builds the shared view model
 * from the app's lessonSharedViewModelFactory. The wiring follows DragAndDropFragmentSubcomponent,
 * except that the view model factory goes to the interactor directly, with no casting provider
 * around it.
 */
package app.di.subcomponents;

import app.audio.playback.AudioPlayer;
import app.audio.playback.ExerciseUseCase;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.SingleChoiceModule;
import app.di.factories.SingleChoiceStateViewModelProvider;
import app.di.factories.SingleChoiceViewModelFactory;
import app.di.factories.SingleChoiceViewModelFactory2;
import app.di.internal.InstanceFactory;
import app.di.internal.Provider;
import exercise.evaluation.ExerciseEvaluator;
import app.settings.ImageLoader;
import app.singlechoice.SingleChoiceInteractor;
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

    /**
     * Built once in the constructor and reused by every inject call on this subcomponent.
     */
    public final SingleChoiceInteractor interactorProvider;

    public SingleChoiceFragmentSubcomponent(AppComponentImpl appComponentImpl,
                                     SingleChoiceModule singleChoiceModule,
                                     SingleChoiceFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.singleChoiceModule = singleChoiceModule;
        this.instance2 = instance2;
        InstanceFactory fragmentInstance = InstanceFactory.of(instance2);
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepository = appComponentImpl.userRepositoryProvider;
        Provider<AudioPlayer> audioPlayer = appComponentImpl.audioPlayerProvider;
        Provider<Vibrator2> vibrator = appComponentImpl.vibratorProvider;
        // Receives the providers themselves rather than values. It is created once per
        // subcomponent, so each SingleChoiceFragment gets its own use case.
        ExerciseUseCase exerciseUseCase = new ExerciseUseCase(exceptionRecorder, userRepository, audioPlayer, vibrator);
        SingleChoiceViewModelFactory audioPlayerViewModelFactory = new SingleChoiceViewModelFactory(singleChoiceModule, fragmentInstance, exerciseUseCase);
        Provider<ExerciseEvaluator> exerciseEvaluator = appComponentImpl.exerciseEvaluatorProvider;
        Provider<CoroutineContext> coroutineContext = appComponentImpl.coroutineContextProvider;
        // Taken as the app component's field value, not through a provider.
        ImageLoader imageLoader = appComponentImpl.imageLoader;
        interactorProvider = new SingleChoiceInteractor(exceptionRecorder, userRepository, exerciseEvaluator, coroutineContext, audioPlayerViewModelFactory, imageLoader, vibrator);
    }

    @Override
    public final void inject(Object o) {
        // Throws ClassCastException if o is not a SingleChoiceFragment; both view models are built
        // for instance2, not for o.
        SingleChoiceFragment fragment = (SingleChoiceFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.viewModel = SingleChoiceViewModelFactory2.provideViewModel(singleChoiceModule, instance2, interactorProvider);
        fragment.sharedViewModel = SingleChoiceStateViewModelProvider.provideSingleChoiceStateViewModel(singleChoiceModule, instance2, appComponentImpl.lessonSharedViewModelFactory);
    }
}
