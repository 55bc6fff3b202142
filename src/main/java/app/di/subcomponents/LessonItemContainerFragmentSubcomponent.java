/*
 * Injects a LessonItemContainerFragment with a per-fragment view model and a session view model,
 * both fed by factories wired once in the constructor. The constructor wraps the fragment in an
 * InstanceFactory and builds an ExerciseUseCase and two module-backed factories around it. It
 * combines these with app-wide providers into a LessonItemContainerInteractor, and separately
 * assembles a FragmentViewModelFactory from many app-component providers. inject passes those two
 * objects, with the module and the fragment from construction, to the detail and session
 * view-model providers, then fills the remaining fields from the app component.
 */
package app.di.subcomponents;

import app.actions.LessonItemContainerInteractor;
import app.audio.playback.AudioPlayer;
import app.audio.playback.ExerciseUseCase;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.LessonItemContainerDetailViewModelProvider;
import app.di.factories.LessonItemContainerModule;
import app.di.factories.LessonItemContainerSessionViewModelProvider;
import app.di.factories.LessonItemContainerViewModelFactory;
import app.di.factories.LessonItemContainerViewModelProvider;
import app.di.internal.InstanceFactory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepositoryFactory;
import app.lesson.action.FragmentViewModelFactory;
import app.user.repository.UserRepository;
import notification.DropDownNotificationViewModelImplFactory;
import analytics.LessonAnalytics;
import androidx.media3.datasource.RawResourceDataSource;
import com.belriria.student.R;
import haptics.Vibrator2;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment;

public final class LessonItemContainerFragmentSubcomponent implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final LessonItemContainerFragmentSubcomponent lessonItemContainerFragmentSubcomponentImpl;
    private final LessonItemContainerModule lessonItemContainerModule;
    private final LessonItemContainerFragment instance2;

    public final LessonItemContainerInteractor lessonItemContainerInteractor;
    public final FragmentViewModelFactory lessonItemContainerViewModel;

    public LessonItemContainerFragmentSubcomponent(
        AppComponentImpl appComponentImpl,
        LessonItemContainerModule lessonItemContainerModule,
        LessonItemContainerFragment instance2
    ) {
        this.lessonItemContainerFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.lessonItemContainerModule = lessonItemContainerModule;
        this.instance2 = instance2;

        LessonItemContainerFragment lessonFragment = instance2;
        // Both module-backed factories below take this wrapper, so they work with the same
        // fragment that inject later uses as the view-model owner.
        InstanceFactory lessonFragmentFactory = InstanceFactory.of(lessonFragment);

        Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
        Provider<AudioPlayer> audioPlayerProvider = appComponentImpl.audioPlayerProvider;
        Provider<Vibrator2> vibratorProvider = appComponentImpl.vibratorProvider;
        // ExerciseUseCase receives providers rather than values, so the recorder, repository,
        // audio player and vibrator are not fetched while the subcomponent is being built.
        ExerciseUseCase exerciseUseCase = new ExerciseUseCase(
            exceptionRecorderProvider,
            userRepositoryProvider,
            audioPlayerProvider,
            vibratorProvider
        );
        // Built from the module, the wrapped fragment and the use case. It feeds the interactor
        // below, so it has to be created first.
        LessonItemContainerViewModelFactory lessonItemContainerViewModelFactory =
            new LessonItemContainerViewModelFactory(
                lessonItemContainerModule,
                lessonFragmentFactory,
                exerciseUseCase
            );
        // This DropDownNotificationViewModelImplFactory over the recorder and repository providers
        // is used here only as input to LessonItemContainerViewModelProvider.
        DropDownNotificationViewModelImplFactory lessonItemContainerRepository = new DropDownNotificationViewModelImplFactory(
            exceptionRecorderProvider,
            userRepositoryProvider
        );
        LessonItemContainerViewModelProvider lessonItemContainerViewModelProvider =
            new LessonItemContainerViewModelProvider(
                lessonItemContainerModule,
                lessonFragmentFactory,
                lessonItemContainerRepository
            );
        UserSettingsRepositoryFactory userSettingsRepositoryFactory =
            appComponentImpl.userSettingsRepositoryFactory;
        // The interactor combines both module-backed factories, the app component's user settings
        // repository factory and the vibrator provider. It is created once and reused by every
        // inject call on this subcomponent.
        lessonItemContainerInteractor = new LessonItemContainerInteractor(
            exceptionRecorderProvider,
            userRepositoryProvider,
            lessonItemContainerViewModelFactory,
            userSettingsRepositoryFactory,
            lessonItemContainerViewModelProvider,
            vibratorProvider
        );
        // The two sound-effect arguments are lambdas, so each resolves its raw resource to a URI
        // string only when called, not at construction. The cast to the raw Provider type lets the
        // user settings repository factory be passed where a provider is expected; it fails at run
        // time only if that object is not a Provider.
        lessonItemContainerViewModel = new FragmentViewModelFactory(
            exceptionRecorderProvider,
            userRepositoryProvider,
            appComponentImpl.lessonRepositoryProvider,
            audioPlayerProvider,
            (Provider) appComponentImpl.userSettingsRepositoryFactory,
            appComponentImpl.imageLoader,
            () -> RawResourceDataSource.buildRawResourceUri(R.raw.sound_effect_a).toString(),
            () -> RawResourceDataSource.buildRawResourceUri(R.raw.sound_effect_b).toString(),
            appComponentImpl.expressionListStreamsProvider,
            appComponentImpl.dataStoreProvider,
            appComponentImpl.volumeMonitorProvider,
            appComponentImpl.timeSourceProvider,
            appComponentImpl.streakWidgetRefreshSchedulerProvider,
            appComponentImpl.streakCountDownSchedulerProvider
        );
    }

    @Override
    public void inject(Object instance) {
        LessonItemContainerFragment lessonFragment = (LessonItemContainerFragment) instance;
        lessonFragment.androidInjector = appComponentImpl.createActivityInjector();
        lessonFragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        lessonFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        // Both view-model lookups use the fragment given to the constructor, not the cast
        // argument, together with the module created by the subcomponent factory.
        lessonFragment.viewModel = LessonItemContainerDetailViewModelProvider.provideViewModel(
            lessonItemContainerModule,
            instance2,
            lessonItemContainerInteractor
        );
        // The session view model is built from the FragmentViewModelFactory assembled in the
        // constructor, so it draws on the lesson repository, sound effects, streak schedulers and
        // the other app-wide providers listed there.
        lessonFragment.sharedViewModel = LessonItemContainerSessionViewModelProvider.provideViewModel(
            lessonItemContainerModule,
            instance2,
            lessonItemContainerViewModel
        );
        // A new LessonAnalytics is created on every inject call. The animation runner is taken
        // from the app's navigation router provider.
        lessonFragment.lessonAnalytics = new LessonAnalytics();
        lessonFragment.animationRunner = appComponentImpl.navigationRouterProvider.get();
    }
}
