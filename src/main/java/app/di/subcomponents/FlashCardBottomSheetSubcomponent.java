/*
 * Injects the flash card bottom sheet fragment. Its view model factory is not built here but taken
 * from the app component's lessonSharedViewModelFactory, so this injector holds the app
 * component's object rather than one of its own. inject sets the common fragment fields, a new
 * state manager and a view model made through FlashCardViewModelFactory with this injector's
 * module and fragment.
 */
package app.di.subcomponents;

import app.audio.playback.AudioPlayer;
import app.audio.playback.VolumeMonitor;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.FlashCardModule;
import app.di.factories.FlashCardViewModelFactory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepositoryFactory;
import app.lesson.action.FragmentViewModelFactory;
import app.settings.ImageLoader;
import app.timer.ExpressionListStreams;
import app.timer.TimeSource;
import app.user.repository.UserRepository;
import analytics.DataStore;
import lesson.LessonRepository;

import com.belriria.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment;

import dagger.android.AndroidInjector;

public final class FlashCardBottomSheetSubcomponent implements AndroidInjector<FlashCardBottomSheetFragment> {
    private final AppComponentImpl appComponentImpl;
    private final FlashCardModule flashCardBottomSheetModule;
    public final FragmentViewModelFactory flashCardPresenter;
    private final FlashCardBottomSheetSubcomponent flashCardBottomSheetSubcomponentImpl = this;
    private final FlashCardBottomSheetFragment fragment;

    public FlashCardBottomSheetSubcomponent(AppComponentImpl appcomponentimpl, FlashCardModule flashCardBottomSheetModule, FlashCardBottomSheetFragment fragment) {
        this.appComponentImpl = appcomponentimpl;
        this.flashCardBottomSheetModule = flashCardBottomSheetModule;
        this.fragment = fragment;
        Provider<ExceptionRecorder> provider = appcomponentimpl.exceptionRecorderProvider;
        Provider<UserRepository> provider2 = appcomponentimpl.userRepositoryProvider;
        Provider<LessonRepository> provider3 = appcomponentimpl.lessonRepositoryProvider;
        Provider<AudioPlayer> provider4 = appcomponentimpl.audioPlayerProvider;
        UserSettingsRepositoryFactory userSettingsRepositoryFactory = appcomponentimpl.userSettingsRepositoryFactory;
        ImageLoader imageLoader = appcomponentimpl.imageLoader;
        Provider<ExpressionListStreams> provider7 = appcomponentimpl.expressionListStreamsProvider;
        Provider<DataStore> provider8 = appcomponentimpl.dataStoreProvider;
        Provider<VolumeMonitor> provider9 = appcomponentimpl.volumeMonitorProvider;
        Provider<TimeSource> provider10 = appcomponentimpl.timeSourceProvider;
        // The pager injector assigns the same app-wide factory, so the sheet and the pager build
        // their shared view models from one object.
        this.flashCardPresenter = appcomponentimpl.lessonSharedViewModelFactory;
    }

    @Override // dagger.android.AndroidInjector
    public void inject(FlashCardBottomSheetFragment flashCardBottomSheetFragment) {
        injectFlashCardBottomSheetFragment(flashCardBottomSheetFragment);
    }

    private FlashCardBottomSheetFragment injectFlashCardBottomSheetFragment(FlashCardBottomSheetFragment instance) {
        instance.androidInjector = this.appComponentImpl.createActivityInjector();
        // Both fields come from app-level providers, with get called on every inject.
        instance.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        instance.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        // A fresh FlashCardFragmentFactory from the fragmentfactory package on each inject call;
        // it is not taken from the app component.
        instance.stateManager = new fragmentfactory.FlashCardFragmentFactory();
        // The view model is tied to the fragment passed to the factory, so inject should receive
        // that same fragment for the two to match.
        instance.viewModel = FlashCardViewModelFactory.createFlashCardViewModel(this.flashCardBottomSheetModule, this.fragment, this.flashCardPresenter);
        return instance;
    }
}
