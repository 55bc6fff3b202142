/*
 * Injects the streak info fragment. The constructor builds a StreakInfoPresenterFactory from the
 * exception recorder and user repository providers. inject sets the shared fragment fields and
 * asks StreakInfoViewModelFactory for a view model, using the module, the captured fragment and
 * that presenter factory.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import app.di.factories.StreakInfoModule;
import app.di.factories.StreakInfoViewModelFactory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;
import streakinfo.StreakInfoPresenterFactory;

import com.belriria.student.feature.dashboard.learning.lesson.streak.info.StreakInfoFragment;

import dagger.android.AndroidInjector;

public final class StreakInfoSubcomponent implements AndroidInjector<StreakInfoFragment> {
    private final AppComponentImpl appComponentImpl;
    private final StreakInfoFragment fragment;
    private final StreakInfoSubcomponent streakInfoSubcomponentImpl = this;
    public final StreakInfoPresenterFactory streakInfoPresenter;
    private final StreakInfoModule streakInfoModule;

    public StreakInfoSubcomponent(AppComponentImpl appcomponentimpl, StreakInfoModule streakInfoModule, StreakInfoFragment fragment) {
        this.appComponentImpl = appcomponentimpl;
        this.streakInfoModule = streakInfoModule;
        this.fragment = fragment;
        Provider<ExceptionRecorder> provider = appcomponentimpl.exceptionRecorderProvider;
        Provider<UserRepository> provider2 = appcomponentimpl.userRepositoryProvider;
        // Created once per injector; it receives the providers themselves, not objects resolved
        // from them.
        this.streakInfoPresenter = new StreakInfoPresenterFactory(provider, provider2);
    }

    @Override // dagger.android.AndroidInjector
    public void inject(StreakInfoFragment streakInfoFragment) {
        injectStreakInfoFragment(streakInfoFragment);
    }

    private StreakInfoFragment injectStreakInfoFragment(StreakInfoFragment instance) {
        instance.androidInjector = this.appComponentImpl.createActivityInjector();
        // Both fields are resolved from app-level providers on every inject call.
        instance.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        instance.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        // Uses the fragment passed to the factory rather than instance, so both must be the same
        // fragment.
        instance.viewModel = StreakInfoViewModelFactory.provideStreakInfoViewModel(this.streakInfoModule, this.fragment, this.streakInfoPresenter);
        return instance;
    }
}
