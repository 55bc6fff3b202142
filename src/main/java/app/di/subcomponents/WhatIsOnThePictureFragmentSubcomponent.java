package app.di.subcomponents;

import app.audio.playback.AudioPlayer;
import app.audio.playback.ExerciseUseCase;
import app.audio.playback.SlowAudioPlaybackStrategyImpl;
import app.crashlytics.ExceptionRecorder;
import app.dashboard.imagedescriptor.ImageExerciseViewModelFactory;
import app.di.factories.FragmentGlideRequestManagerFactory;
import app.di.factories.ImageLoaderModule;
import app.di.factories.WhatIsOnThePictureExerciseViewModelFactory;
import app.di.factories.WhatIsOnThePictureModule;
import app.di.factories.WhatIsOnThePictureSharedViewModelFactory;
import app.di.factories.WhatIsOnThePictureViewModelFactory;
import app.di.factories.WhatIsOnThePictureViewModelFactory2;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepository;
import app.expression.repository.ExpressionRepository;
import app.user.repository.UserRepository;
import exercise.evaluation.ExerciseEvaluator;
import feature.expression.FlashCardUseCase;
import haptics.Vibrator2;
import kotlin.coroutines.CoroutineContext;

import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment;
import com.belriria.student.model.learning.exercise.WhatIsOnThePictureExercise;

import dagger.android.AndroidInjector;

public final class WhatIsOnThePictureFragmentSubcomponent implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;

    private final WhatIsOnThePictureModule whatIsOnThePictureModule;

    private final ImageLoaderModule imageLoaderModule;

    private final WhatIsOnThePictureFragment instance2;

    public final ImageExerciseViewModelFactory<WhatIsOnThePictureExercise> interactorProvider;

    public WhatIsOnThePictureFragmentSubcomponent(AppComponentImpl appComponentImpl,
                                           WhatIsOnThePictureModule whatIsOnThePictureModule,
                                           ImageLoaderModule imageLoaderModule,
                                           WhatIsOnThePictureFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.whatIsOnThePictureModule = whatIsOnThePictureModule;
        this.imageLoaderModule = imageLoaderModule;
        this.instance2 = instance2;
        dagger.internal.InstanceFactory<WhatIsOnThePictureFragment> fragmentInstance = (dagger.internal.InstanceFactory<WhatIsOnThePictureFragment>) dagger.internal.InstanceFactory.create(instance2);
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepository = appComponentImpl.userRepositoryProvider;
        Provider<AudioPlayer> audioPlayer = appComponentImpl.audioPlayerProvider;
        Provider<Vibrator2> vibrator = appComponentImpl.vibratorProvider;
        Provider<ExpressionRepository> expressionRepository = appComponentImpl.expressionRepositoryProvider;
        WhatIsOnThePictureViewModelFactory audioPlayerViewModelFactory = new WhatIsOnThePictureViewModelFactory(whatIsOnThePictureModule, fragmentInstance, new ExerciseUseCase(exceptionRecorder, userRepository, audioPlayer, vibrator));
        WhatIsOnThePictureViewModelFactory2 expressionViewModelFactory = new WhatIsOnThePictureViewModelFactory2(whatIsOnThePictureModule, fragmentInstance, new FlashCardUseCase(exceptionRecorder, userRepository, expressionRepository, vibrator));
        Provider<ExerciseEvaluator> exerciseEvaluator = appComponentImpl.exerciseEvaluatorProvider;
        Provider<CoroutineContext> coroutineContext = appComponentImpl.coroutineContextProvider;
        app.di.internal.Factory audioPlayerViewModel = audioPlayerViewModelFactory::get;
        app.di.internal.Factory expressionViewModel = expressionViewModelFactory::get;
        Provider slowAudioPlaybackStrategy = () -> new SlowAudioPlaybackStrategyImpl((UserSettingsRepository) appComponentImpl.userSettingsRepositoryFactory.get());
        interactorProvider = new ImageExerciseViewModelFactory<>(exceptionRecorder, userRepository, exerciseEvaluator, coroutineContext, audioPlayerViewModel, expressionViewModel, appComponentImpl.imageLoader, slowAudioPlaybackStrategy, vibrator);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void inject(Object o) {
        WhatIsOnThePictureFragment fragment = (WhatIsOnThePictureFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.sharedViewModel = WhatIsOnThePictureSharedViewModelFactory.provideWhatIsOnThePictureSharedViewModel(whatIsOnThePictureModule, instance2, appComponentImpl.lessonSharedViewModelFactory);
        fragment.requestManager = FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule, instance2);
        fragment.viewModel = WhatIsOnThePictureExerciseViewModelFactory.provideWhatIsOnThePictureExerciseViewModel(whatIsOnThePictureModule, instance2, (javax.inject.Provider) interactorProvider);
    }
}
