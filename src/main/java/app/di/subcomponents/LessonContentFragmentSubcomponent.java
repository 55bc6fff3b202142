/*
 * Injects a LessonContentFragment with three view models of different scopes, plus app-wide
 * helpers. The constructor only sets up recipes: two lambda providers that build a new content
 * view model or a new transcript view model from app-component providers each time they run, and a
 * reference to the app component's shared lesson view model factory. inject asks ViewModelProvider
 * for each model, so a lambda runs only when no model of that class is already stored for its
 * owner. The content and transcript models are stored on the fragment, and the shared one is
 * stored on the host activity.
 */
package app.di.subcomponents;

import androidx.lifecycle.ViewModelProvider;
import app.audio.playback.AudioPlayerViewModelImpl;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.BillingModule;
import app.di.factories.ViewModelFactoryWrapper;
import app.di.internal.Provider;
import app.exercise.subscriptions.YouTubePlayerBinder;
import app.lesson.action.FragmentViewModelFactory;
import app.lesson.action.LessonSharedViewModelImpl;
import app.user.repository.UserRepository;
import datetime.DateTimeProvider;
import dagger.android.AndroidInjector;
import dashboard.lesson.content.LessonContentViewModelImpl;
import lesson.transcript.LessonTranscriptViewModelImpl;
import youtube.player.DalsaLixLessonViewModel;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment;

public final class LessonContentFragmentSubcomponent implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final LessonContentFragmentSubcomponent lessonContentFragmentSubcomponentImpl;
    private final BillingModule lessonContentModule;
    private final LessonContentFragment instance2;

    public final FragmentViewModelFactory lessonContentViewModel;
    public final javax.inject.Provider<LessonTranscriptViewModelImpl> lessonContentPresenter;
    public final javax.inject.Provider<LessonContentViewModelImpl> lessonContentInteractor;

    public LessonContentFragmentSubcomponent(
        AppComponentImpl appComponentImpl,
        BillingModule lessonContentModule,
        LessonContentFragment instance2) {
        this.lessonContentFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.lessonContentModule = lessonContentModule;
        this.instance2 = instance2;

        Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
        // Each call fetches fresh values from the providers. The exception recorder and the user
        // repository are each requested three times: once for the view model and once for each of
        // the two nested helper view models. Whether those helpers get the same instances
        // therefore depends on how the app component scopes these providers.
        lessonContentInteractor = () -> new LessonContentViewModelImpl(
            exceptionRecorderProvider.get(),
            userRepositoryProvider.get(),
            new DalsaLixLessonViewModel(exceptionRecorderProvider.get(), userRepositoryProvider.get()),
            new AudioPlayerViewModelImpl(exceptionRecorderProvider.get(), userRepositoryProvider.get(), appComponentImpl.audioPlayerProvider.get(), appComponentImpl.vibratorProvider.get())
        );
        // A new DateTimeProvider is created for every transcript view model instead of being taken
        // from the app component.
        lessonContentPresenter = () -> new LessonTranscriptViewModelImpl(
            exceptionRecorderProvider.get(),
            userRepositoryProvider.get(),
            appComponentImpl.expressionRepositoryProvider.get(),
            new DateTimeProvider()
        );
        // This is the same factory object the app component holds, so this subcomponent keeps no
        // state of its own for the shared lesson view model.
        lessonContentViewModel = appComponentImpl.lessonSharedViewModelFactory;
    }

    @Override
    public void inject(Object instance) {
        LessonContentFragment lessonFragment = (LessonContentFragment) instance;
        // A new activity-injector call is made on every inject, as in the other fragment
        // subcomponents.
        lessonFragment.androidInjector = appComponentImpl.createActivityInjector();
        lessonFragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        lessonFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        // The ViewModelProvider keyed on the fragment from construction returns a stored
        // LessonContentViewModelImpl if one exists, for example after a configuration change, and
        // only otherwise calls the wrapped lambda.
        lessonFragment.viewModel = new ViewModelProvider(instance2, new ViewModelFactoryWrapper<>(lessonContentInteractor)).get(LessonContentViewModelImpl.class);
        lessonFragment.transcriptViewModel = new ViewModelProvider(instance2, new ViewModelFactoryWrapper<>(lessonContentPresenter)).get(LessonTranscriptViewModelImpl.class);
        // This model is scoped to requireActivity(), which throws IllegalStateException if the
        // fragment is not attached, so inject must run after attachment. Every later request for
        // LessonSharedViewModelImpl on that activity returns the same stored instance.
        lessonFragment.contentAnalytics = new ViewModelProvider(instance2.requireActivity(), new ViewModelFactoryWrapper<>(lessonContentViewModel)).get(LessonSharedViewModelImpl.class);
        // A new YouTubePlayerBinder is built on every inject call, from the application object and
        // the current provider values, and the subcomponent does not keep it.
        lessonFragment.contentNavigator = new YouTubePlayerBinder(appComponentImpl.application, appComponentImpl.userRepositoryProvider.get(), appComponentImpl.dataStoreProvider.get(), appComponentImpl.exceptionRecorderProvider.get());
    }
}
