/*
 * Builds the objects for one DragAndDropFragment and fills its injected fields. The constructor
 * reads shared providers from appComponentImpl and builds an ExerciseUseCase from them. It wraps a
 * DragAndDropViewModelFactory for this fragment in an AudioPlayerViewModel provider, then builds a
 * single DragAndDropInteractor from these parts. inject reads app-level providers for the
 * fragment's plain fields. It then hands the interactor and dragAndDropModule to the static view
 * model factories.
 */
package app.di.subcomponents;

import app.audio.playback.AudioPlayer;
import app.audio.playback.AudioPlayerViewModel;
import app.audio.playback.ExerciseUseCase;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.DragAndDropActivityViewModelFactory;
import app.di.factories.DragAndDropModule;
import app.di.factories.DragAndDropViewModelFactory;
import app.di.factories.DragAndDropViewModelFactory2;
import app.di.internal.InstanceFactory;
import app.di.internal.Provider;
import app.exercise.draganddrop.DragAndDropInteractor;
import exercise.evaluation.ExerciseEvaluator;
import app.settings.ImageLoader;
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

    /**
     * Built once in the constructor, so every inject call on this subcomponent passes the same
     * interactor to DragAndDropViewModelFactory2.
     */
    public final DragAndDropInteractor interactorProvider;

    public DragAndDropFragmentSubcomponent(AppComponentImpl appComponentImpl,
                                    DragAndDropModule dragAndDropModule, DragAndDropFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.dragAndDropModule = dragAndDropModule;
        this.instance2 = instance2;
        InstanceFactory fragmentInstance = InstanceFactory.of(instance2);
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepository = appComponentImpl.userRepositoryProvider;
        Provider<AudioPlayer> audioPlayer = appComponentImpl.audioPlayerProvider;
        Provider<Vibrator2> vibrator = appComponentImpl.vibratorProvider;
        ExerciseUseCase exerciseUseCase = new ExerciseUseCase(exceptionRecorder, userRepository, audioPlayer, vibrator);
        DragAndDropViewModelFactory audioPlayerViewModelFactory = new DragAndDropViewModelFactory(dragAndDropModule, fragmentInstance, exerciseUseCase);
        // The factory's result is cast each time this provider's get runs, not while the
        // subcomponent is built. A result that is not an AudioPlayerViewModel therefore fails with
        // ClassCastException only at that later call.
        Provider<AudioPlayerViewModel> audioPlayerViewModel = () -> (AudioPlayerViewModel) audioPlayerViewModelFactory.get();
        Provider<ExerciseEvaluator> exerciseEvaluator = appComponentImpl.exerciseEvaluatorProvider;
        Provider<CoroutineContext> coroutineContext = appComponentImpl.coroutineContextProvider;
        ImageLoader imageLoader = appComponentImpl.imageLoader;
        interactorProvider = new DragAndDropInteractor(exceptionRecorder, userRepository, exerciseEvaluator, coroutineContext, audioPlayerViewModel, imageLoader, vibrator);
    }

    @Override
    public final void inject(Object o) {
        // The cast throws ClassCastException for anything but a DragAndDropFragment. The view
        // models below are created for instance2, the fragment given to the constructor, not for
        // o.
        DragAndDropFragment fragment = (DragAndDropFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.viewModel = DragAndDropViewModelFactory2.create(dragAndDropModule, instance2, interactorProvider);
        fragment.sharedViewModel = DragAndDropActivityViewModelFactory.create(dragAndDropModule, instance2, appComponentImpl.lessonSharedViewModelFactory);
    }
}
