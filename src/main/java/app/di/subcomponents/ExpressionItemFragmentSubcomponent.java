/*
 * Wires one ExpressionItemFragment. The constructor builds two use cases from app-level providers
 * and wraps each in a view model factory for this fragment. It then stores a provider that builds
 * ExpressionItemViewModelImpl from them, and inject fills the fragment's fields and passes that
 * provider to ExpressionItemViewModelProvider. FlashCardUseCase and ExerciseUseCase are built once
 * per subcomponent and share the same exceptionRecorder, userRepository and vibrator providers.
 * The constructor makes no get call on any app provider; all lookups happen when a view model is
 * built.
 */
package app.di.subcomponents;

import app.audio.playback.AudioPlayer;
import app.audio.playback.ExerciseUseCase;
import app.audio.playback.SlowAudioPlaybackStrategyImpl;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.ExpressionItemModule;
import app.di.factories.ExpressionItemSecondaryViewModelProvider;
import app.di.factories.ExpressionItemViewModelFactory;
import app.di.factories.ExpressionItemViewModelProvider;
import app.di.internal.InstanceFactory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepository;
import app.expression.item.ExpressionItemViewModelImpl;
import app.expression.repository.ExpressionRepository;
import feature.expression.FlashCardUseCase;
import app.user.repository.UserRepository;
import haptics.Vibrator2;

import com.belriria.student.feature.dashboard.learning.expression.ExpressionItemFragment;

import dagger.android.AndroidInjector;

public final class ExpressionItemFragmentSubcomponent implements AndroidInjector {
    private final ExpressionItemFragmentSubcomponent expressionItemFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ExpressionItemModule expressionItemModule;

    private final ExpressionItemFragment instance2;

    public final javax.inject.Provider<ExpressionItemViewModelImpl> interactorProvider;

    public ExpressionItemFragmentSubcomponent(AppComponentImpl appComponentImpl,
                                       ExpressionItemModule expressionItemModule,
                                       ExpressionItemFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.expressionItemModule = expressionItemModule;
        this.instance2 = instance2;
        // One fragment wrapper, handed to both view model factories below so they receive the same
        // fragment.
        InstanceFactory<ExpressionItemFragment> fragmentInstance = InstanceFactory.create(instance2);
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepository = appComponentImpl.userRepositoryProvider;
        Provider<ExpressionRepository> expressionRepository = appComponentImpl.expressionRepositoryProvider;
        Provider<Vibrator2> vibrator = appComponentImpl.vibratorProvider;
        FlashCardUseCase flashCardUseCase = new FlashCardUseCase(exceptionRecorder, userRepository, expressionRepository, vibrator);
        ExpressionItemSecondaryViewModelProvider expressionItemSecondaryViewModelProvider = new ExpressionItemSecondaryViewModelProvider(expressionItemModule, fragmentInstance, flashCardUseCase);
        Provider<AudioPlayer> audioPlayer = appComponentImpl.audioPlayerProvider;
        ExerciseUseCase exerciseUseCase = new ExerciseUseCase(exceptionRecorder, userRepository, audioPlayer, vibrator);
        ExpressionItemViewModelFactory expressionItemViewModelFactory = new ExpressionItemViewModelFactory(expressionItemModule, fragmentInstance, exerciseUseCase);
        // Each get builds a new ExpressionItemViewModelImpl and calls get on both factories and on
        // the app providers at that moment. It also creates a fresh SlowAudioPlaybackStrategyImpl.
        // The settings factory's result is cast, so a value of another type fails with
        // ClassCastException only then.
        interactorProvider = () -> new ExpressionItemViewModelImpl(exceptionRecorder.get(), userRepository.get(), expressionItemSecondaryViewModelProvider.get(), expressionItemViewModelFactory.get(), new SlowAudioPlaybackStrategyImpl((UserSettingsRepository) appComponentImpl.userSettingsRepositoryFactory.get()));
    }

    @Override
    public final void inject(Object o) {
        // The cast throws ClassCastException for other types. The view model is tied to instance2
        // rather than o, and ExpressionItemViewModelProvider receives the provider itself, not a
        // built view model.
        ExpressionItemFragment fragment = (ExpressionItemFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.viewModel = ExpressionItemViewModelProvider.provideViewModel(expressionItemModule, instance2, interactorProvider);
    }
}
