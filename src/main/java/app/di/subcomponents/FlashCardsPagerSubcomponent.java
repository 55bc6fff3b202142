/*
 * Injects the flash cards pager fragment with two view models: its own pager view model and a
 * shared one. The constructor wraps four app providers in a lambda that builds a pager view model
 * on demand, and it takes the app-wide flash card view model factory. inject then resolves the
 * pager view model through an androidx ViewModelProvider scoped to the fragment. It resolves the
 * shared one through FlashCardsPagerViewModelProvider and the module.
 */
package app.di.subcomponents;

import app.audio.playback.AudioPlayer;
import app.audio.playback.VolumeMonitor;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.FlashCardsPagerModule;
import app.di.factories.ViewModelFactoryWrapper;
import androidx.lifecycle.ViewModelProvider;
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
import lesson.LessonRepository;
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModelImpl;

import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment;

import dagger.android.AndroidInjector;

public final class FlashCardsPagerSubcomponent implements AndroidInjector<FlashCardsPagerFragment> {
    private final AppComponentImpl appComponentImpl;
    private final FlashCardsPagerFragment fragment;
    private final FlashCardsPagerSubcomponent flashCardsPagerSubcomponentImpl = this;
    private final FlashCardsPagerModule flashCardsPagerModule;
    public final javax.inject.Provider<FlashCardsPagerViewModelImpl> pagerPresenter;
    public final FragmentViewModelFactory flashCardPresenter;

    public FlashCardsPagerSubcomponent(AppComponentImpl appcomponentimpl, FlashCardsPagerModule flashCardsPagerModule, FlashCardsPagerFragment fragment) {
        this.appComponentImpl = appcomponentimpl;
        this.flashCardsPagerModule = flashCardsPagerModule;
        this.fragment = fragment;
        Provider<ExceptionRecorder> provider = appcomponentimpl.exceptionRecorderProvider;
        Provider<UserRepository> provider2 = appcomponentimpl.userRepositoryProvider;
        Provider<AudioPlayer> provider3 = appcomponentimpl.audioPlayerProvider;
        Provider<Vibrator2> provider4 = appcomponentimpl.vibratorProvider;
        // Each get builds a new FlashCardsPagerViewModelImpl and calls get on all four providers
        // at that moment, so nothing is resolved until a view model is actually requested.
        this.pagerPresenter = () -> new FlashCardsPagerViewModelImpl(provider.get(), provider2.get(), provider3.get(), provider4.get());
        Provider<LessonRepository> provider5 = appcomponentimpl.lessonRepositoryProvider;
        Provider<AudioPlayer> provider6 = appcomponentimpl.audioPlayerProvider;
        UserSettingsRepositoryFactory userSettingsRepositoryFactory = appcomponentimpl.userSettingsRepositoryFactory;
        ImageLoader imageLoader = appcomponentimpl.imageLoader;
        Provider<ExpressionListStreams> provider9 = appcomponentimpl.expressionListStreamsProvider;
        Provider<DataStore> provider10 = appcomponentimpl.dataStoreProvider;
        Provider<VolumeMonitor> provider11 = appcomponentimpl.volumeMonitorProvider;
        Provider<TimeSource> provider12 = appcomponentimpl.timeSourceProvider;
        // This is the same app-wide factory the bottom sheet injector uses, so both screens draw
        // their shared view models from one object.
        this.flashCardPresenter = appcomponentimpl.lessonSharedViewModelFactory;
    }

    @Override // dagger.android.AndroidInjector
    public void inject(FlashCardsPagerFragment flashCardsPagerFragment) {
        injectFlashCardsPagerFragment(flashCardsPagerFragment);
    }

    private FlashCardsPagerFragment injectFlashCardsPagerFragment(FlashCardsPagerFragment instance) {
        instance.androidInjector = this.appComponentImpl.createActivityInjector();
        instance.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        instance.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        // ViewModelProvider returns the instance already held in the fragment's ViewModelStore if
        // there is one, so the wrapped factory is consulted only when none exists yet, and the
        // view model outlives configuration changes.
        instance.viewModel = new ViewModelProvider(this.fragment, new ViewModelFactoryWrapper<>(this.pagerPresenter)).get(FlashCardsPagerViewModelImpl.class);
        // A new fragmentfactory.FlashCardFragmentFactory on each inject, not shared between pager
        // fragments.
        instance.flashCardFragmentFactory = new fragmentfactory.FlashCardFragmentFactory();
        // Built against the fragment passed to the factory, so inject expects that same fragment.
        instance.sharedViewModel = FlashCardsPagerViewModelProvider.provideFlashCardsPagerViewModel(this.flashCardsPagerModule, this.fragment, this.flashCardPresenter);
        return instance;
    }
}
