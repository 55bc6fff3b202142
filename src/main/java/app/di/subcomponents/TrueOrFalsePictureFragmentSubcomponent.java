package app.di.subcomponents;

import app.audio.playback.AudioPlayer;
import app.audio.playback.ExerciseUseCase;
import app.audio.playback.SlowAudioPlaybackStrategyImpl;
import app.crashlytics.ExceptionRecorder;
import app.dashboard.imagedescriptor.ImageExerciseViewModelFactory;
import app.di.factories.ExerciseModule;
import app.di.factories.FragmentGlideRequestManagerFactory;
import app.di.factories.ImageLoaderModule;
import app.di.factories.TrueOrFalsePictureActivityViewModelFactory;
import app.di.factories.TrueOrFalsePictureExerciseViewModelFactory;
import app.di.factories.TrueOrFalsePictureModule;
import app.di.factories.TrueOrFalsePictureViewModelFactory;
import app.di.factories.TrueOrFalsePictureViewModelProvider;
import app.di.internal.InstanceFactory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepository;
import app.expression.repository.ExpressionRepository;
import app.user.repository.UserRepository;
import exercise.evaluation.ExerciseEvaluator;
import feature.expression.FlashCardUseCase;
import haptics.Vibrator2;
import kotlin.coroutines.CoroutineContext;

import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment;
import com.belriria.student.model.learning.exercise.TrueOrFalsePictureExercise;

import dagger.android.AndroidInjector;

public final class TrueOrFalsePictureFragmentSubcomponent implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;

    private final TrueOrFalsePictureModule trueOrFalsePictureModule;

    private final ImageLoaderModule imageLoaderModule = new ImageLoaderModule();

    private final TrueOrFalsePictureFragment instance2;

    public final ImageExerciseViewModelFactory<TrueOrFalsePictureExercise> interactorProvider;

    public TrueOrFalsePictureFragmentSubcomponent(AppComponentImpl appComponentImpl,
                                           TrueOrFalsePictureModule trueOrFalsePictureModule,
                                           ExerciseModule exerciseModule,
                                           TrueOrFalsePictureFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.trueOrFalsePictureModule = trueOrFalsePictureModule;
        this.instance2 = instance2;
        InstanceFactory<TrueOrFalsePictureFragment> fragmentInstance = InstanceFactory.create(instance2);
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepository = appComponentImpl.userRepositoryProvider;
        Provider<AudioPlayer> audioPlayer = appComponentImpl.audioPlayerProvider;
        Provider<Vibrator2> vibrator = appComponentImpl.vibratorProvider;
        Provider<ExpressionRepository> expressionRepository = appComponentImpl.expressionRepositoryProvider;
        TrueOrFalsePictureViewModelFactory audioPlayerViewModelFactory = new TrueOrFalsePictureViewModelFactory(trueOrFalsePictureModule, fragmentInstance, new ExerciseUseCase(exceptionRecorder, userRepository, audioPlayer, vibrator));
        TrueOrFalsePictureActivityViewModelFactory expressionViewModelFactory = new TrueOrFalsePictureActivityViewModelFactory(trueOrFalsePictureModule, fragmentInstance, new FlashCardUseCase(exceptionRecorder, userRepository, expressionRepository, vibrator));
        Provider<ExerciseEvaluator> exerciseEvaluator = appComponentImpl.exerciseEvaluatorProvider;
        Provider<CoroutineContext> coroutineContext = appComponentImpl.coroutineContextProvider;
        Provider slowAudioPlaybackStrategy = () -> new SlowAudioPlaybackStrategyImpl((UserSettingsRepository) appComponentImpl.userSettingsRepositoryFactory.get());
        interactorProvider = new ImageExerciseViewModelFactory<>(exceptionRecorder, userRepository, exerciseEvaluator, coroutineContext, audioPlayerViewModelFactory, expressionViewModelFactory, appComponentImpl.imageLoader, slowAudioPlaybackStrategy, vibrator);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void inject(Object o) {
        TrueOrFalsePictureFragment fragment = (TrueOrFalsePictureFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.sharedViewModel = TrueOrFalsePictureViewModelProvider.provideViewModel(trueOrFalsePictureModule, instance2, appComponentImpl.lessonSharedViewModelFactory);
        fragment.requestManager = FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule, instance2);
        fragment.viewModel = TrueOrFalsePictureExerciseViewModelFactory.create(trueOrFalsePictureModule, instance2, (javax.inject.Provider) interactorProvider);
    }
}
