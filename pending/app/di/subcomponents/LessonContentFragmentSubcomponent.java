package app.di.subcomponents;

import app.audio.playback.AudioPlayer;
import app.audio.playback.ExerciseUseCase;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.BillingModule;
import app.di.factories.LessonContentActivityViewModelFactory;
import app.di.factories.LessonContentScoreViewModelFactory;
import app.di.factories.LessonContentSessionViewModelFactory;
import app.di.factories.LessonContentTaskViewModelFactory;
import app.di.factories.LessonContentViewModelFactory;
import app.di.internal.InstanceFactory;
import app.di.internal.Provider;
import app.expression.repository.ExpressionRepository;
import app.lesson.action.FragmentViewModelFactory;
import app.user.repository.UserRepository;
import datetime.DateTimeProvider;
import lesson.DalsaLixLessonProvider;
import dagger.android.AndroidInjector;
import dashboard.lesson.content.LessonContentInteractor;
import lesson.transcript.LessonContentPresenter;
import haptics.Vibrator2;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment;

public final class LessonContentFragmentSubcomponent implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final LessonContentFragmentSubcomponent lessonContentFragmentSubcomponentImpl;
    private final BillingModule lessonContentModule;
    private final LessonContentFragment instance2;

    public final FragmentViewModelFactory lessonContentViewModel;
    public final LessonContentPresenter lessonContentPresenter;
    public final LessonContentInteractor lessonContentInteractor;

    public LessonContentFragmentSubcomponent(
        AppComponentImpl appComponentImpl,
        BillingModule lessonContentModule,
        LessonContentFragment instance2) {
        this.lessonContentFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.lessonContentModule = lessonContentModule;
        this.instance2 = instance2;

        LessonContentFragment lessonFragment = instance2;
        InstanceFactory lessonFragmentFactory = InstanceFactory.of(lessonFragment);

        Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
        DalsaLixLessonProvider dalsaLixLessonProvider = new DalsaLixLessonProvider(
            exceptionRecorderProvider,
            userRepositoryProvider
        );
        LessonContentTaskViewModelFactory lessonFragmentTaskViewModelFactory = new LessonContentTaskViewModelFactory(
            lessonContentModule,
            lessonFragmentFactory,
            dalsaLixLessonProvider
        );
        Provider<AudioPlayer> audioPlayerProvider = appComponentImpl.audioPlayerProvider;
        Provider<Vibrator2> vibratorProvider = appComponentImpl.vibratorProvider;
        ExerciseUseCase exerciseUseCase = new ExerciseUseCase(
            exceptionRecorderProvider,
            userRepositoryProvider,
            audioPlayerProvider,
            vibratorProvider
        );
        LessonContentViewModelFactory lessonFragmentViewModelFactory = new LessonContentViewModelFactory(
            lessonContentModule,
            lessonFragmentFactory,
            exerciseUseCase
        );
        lessonContentInteractor = new LessonContentInteractor(
            exceptionRecorderProvider,
            userRepositoryProvider,
            lessonFragmentTaskViewModelFactory,
            lessonFragmentViewModelFactory
        );
        Provider<ExpressionRepository> expressionRepositoryProvider = appComponentImpl.expressionRepositoryProvider;
        Provider<DateTimeProvider> dateTimeProvider = appComponentImpl.dateTimeProvider;
        lessonContentPresenter = new LessonContentPresenter(
            exceptionRecorderProvider,
            userRepositoryProvider,
            expressionRepositoryProvider,
            dateTimeProvider
        );
        lessonContentViewModel = new FragmentViewModelFactory(
            exceptionRecorderProvider,
            userRepositoryProvider,
            appComponentImpl.lessonRepositoryProvider,
            audioPlayerProvider,
            appComponentImpl.userSettingsRepositoryFactory,
            appComponentImpl.imageLoader,
            appComponentImpl.stringProvider,
            appComponentImpl.stringProvider2,
            appComponentImpl.expressionListStreamsProvider,
            appComponentImpl.dataStoreProvider,
            appComponentImpl.volumeMonitorProvider,
            appComponentImpl.applicationProvider,
            appComponentImpl.lessonActionProvider,
            appComponentImpl.exerciseSessionTrackerProvider
        );
    }

    @Override
    public void inject(Object instance) {
        LessonContentFragment lessonFragment = (LessonContentFragment) instance;
        lessonFragment.androidInjector = appComponentImpl.createActivityInjector();
        lessonFragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        lessonFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        lessonFragment.viewModel = LessonContentSessionViewModelFactory.provideLessonContentSessionViewModel(lessonContentModule, instance2, lessonContentInteractor);
        lessonFragment.transcriptViewModel = LessonContentScoreViewModelFactory.provideLessonContentScoreViewModel(lessonContentModule, instance2, lessonContentPresenter);
        lessonFragment.contentAnalytics = LessonContentActivityViewModelFactory.provideLessonContentActivityViewModel(lessonContentModule, instance2, lessonContentViewModel);
        lessonFragment.contentNavigator = appComponentImpl.createSessionManager();
    }
}
