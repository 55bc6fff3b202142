package app.di.subcomponents;

import app.audio.playback.AudioPlayer;
import app.audio.playback.VolumeMonitor;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.FlashCardsPagerModule;
import app.di.factories.FlashCardsPagerViewModelFactory2;
import app.di.factories.FlashCardsPagerViewModelProvider;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepositoryFactory;
import app.lesson.action.FragmentViewModelFactory;
import app.settings.ImageLoader;
import app.timer.ExpressionListStreams;
import app.timer.TimeSource;
import app.user.repository.UserRepository;
import analytics.DataStore;
import haptics.Vibrator2;
import w8.ExerciseSessionTracker;
import flashcard.FlashCardStateHolder;
import lesson.LessonRepository;
import state.StateManager;

import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment;

import dagger.android.AndroidInjector;

public final class FlashCardsPagerSubcomponent implements AndroidInjector<FlashCardsPagerFragment> {
    private final AppComponentImpl appComponentImpl;
    private final FlashCardsPagerFragment fragment;
    private final FlashCardsPagerSubcomponent flashCardsPagerSubcomponentImpl = this;
    private final FlashCardsPagerModule flashCardsPagerModule;
    public final FlashCardStateHolder pagerPresenter;
    public final FragmentViewModelFactory flashCardPresenter;

    public FlashCardsPagerSubcomponent(AppComponentImpl appcomponentimpl, FlashCardsPagerModule flashCardsPagerModule, FlashCardsPagerFragment fragment) {
        this.appComponentImpl = appcomponentimpl;
        this.flashCardsPagerModule = flashCardsPagerModule;
        this.fragment = fragment;
        Provider<ExceptionRecorder> provider = appcomponentimpl.exceptionRecorderProvider;
        Provider<UserRepository> provider2 = appcomponentimpl.userRepositoryProvider;
        Provider<AudioPlayer> provider3 = appcomponentimpl.flashCardAudioPlayerProvider;
        Provider<Vibrator2> provider4 = appcomponentimpl.vibratorProvider;
        this.pagerPresenter = new FlashCardStateHolder(provider, provider2, provider3, provider4);
        Provider<LessonRepository> provider5 = appcomponentimpl.lessonRepositoryProvider;
        Provider<AudioPlayer> provider6 = appcomponentimpl.audioPlayerProvider;
        UserSettingsRepositoryFactory userSettingsRepositoryFactory = appcomponentimpl.userSettingsRepositoryFactory;
        ImageLoader imageLoader = appcomponentimpl.imageLoader;
        Provider<String> provider7 = appcomponentimpl.primaryStringProvider;
        Provider<String> provider8 = appcomponentimpl.secondaryStringProvider;
        Provider<ExpressionListStreams> provider9 = appcomponentimpl.expressionListStreamsProvider;
        Provider<DataStore> provider10 = appcomponentimpl.dataStoreProvider;
        Provider<VolumeMonitor> provider11 = appcomponentimpl.volumeMonitorProvider;
        Provider<TimeSource> provider12 = appcomponentimpl.timeSourceProvider;
        Provider provider13 = appcomponentimpl.exerciseSessionProvider;
        ExerciseSessionTracker exerciseSessionTracker = appcomponentimpl.exerciseSessionTracker;
        this.flashCardPresenter = new FragmentViewModelFactory(provider, provider2, provider5, provider6, (Provider) userSettingsRepositoryFactory, (Provider) imageLoader, provider7, provider8, provider9, provider10, provider11, provider12, provider13, (Provider) exerciseSessionTracker);
    }

    @Override // dagger.android.AndroidInjector
    public void inject(FlashCardsPagerFragment flashCardsPagerFragment) {
        injectFlashCardsPagerFragment(flashCardsPagerFragment);
    }

    private FlashCardsPagerFragment injectFlashCardsPagerFragment(FlashCardsPagerFragment instance) {
        instance.androidInjector = this.appComponentImpl.createActivityInjector();
        instance.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        instance.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        instance.viewModel = FlashCardsPagerViewModelFactory2.provideFlashCardsPagerViewModel(this.flashCardsPagerModule, this.fragment, this.pagerPresenter);
        instance.flashCardFragmentFactory = new StateManager();
        instance.sharedViewModel = FlashCardsPagerViewModelProvider.provideFlashCardsPagerViewModel(this.flashCardsPagerModule, this.fragment, this.flashCardPresenter);
        return instance;
    }
}
