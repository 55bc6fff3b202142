/*
 * Injects the WelreZa fragment. The constructor builds a WelreZaPresenterFactory from the
 * exception recorder and user repository providers plus the app's user settings repository
 * factory. inject sets the common fragment fields and gets the view model from
 * WelreZaViewModelFactory, using the StreakModule, the captured fragment and that presenter
 * factory.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import app.di.factories.WelreZaViewModelFactory;
import app.di.factories.StreakModule;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepositoryFactory;
import app.user.repository.UserRepository;
import welreza.WelreZaPresenterFactory;

import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.WelreZaFragment;

import dagger.android.AndroidInjector;

public final class WelreZaSubcomponent implements AndroidInjector<WelreZaFragment> {
    private final AppComponentImpl appComponentImpl;
    private final WelreZaFragment fragment;
    private final WelreZaSubcomponent welreZaSubcomponentImpl = this;
    public final WelreZaPresenterFactory welreZaPresenter;
    private final StreakModule welreZaModule;

    public WelreZaSubcomponent(AppComponentImpl appcomponentimpl, StreakModule welreZaModule, WelreZaFragment fragment) {
        this.appComponentImpl = appcomponentimpl;
        this.welreZaModule = welreZaModule;
        this.fragment = fragment;
        Provider<ExceptionRecorder> provider = appcomponentimpl.exceptionRecorderProvider;
        Provider<UserRepository> provider2 = appcomponentimpl.userRepositoryProvider;
        // Passed as the object itself, not a provider, so the presenter factory gets the app
        // component's own instance.
        UserSettingsRepositoryFactory userSettingsRepositoryFactory = appcomponentimpl.userSettingsRepositoryFactory;
        this.welreZaPresenter = new WelreZaPresenterFactory(provider, provider2, userSettingsRepositoryFactory);
    }

    @Override // dagger.android.AndroidInjector
    public void inject(WelreZaFragment welreZaFragment) {
        injectWelreZaFragment(welreZaFragment);
    }

    private WelreZaFragment injectWelreZaFragment(WelreZaFragment instance) {
        instance.androidInjector = this.appComponentImpl.createActivityInjector();
        // Resolved from app providers on each inject.
        instance.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        instance.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        // Uses the fragment captured at construction, so inject expects that same instance.
        instance.viewModel = WelreZaViewModelFactory.provideWelreZaViewModel(this.welreZaModule, this.fragment, this.welreZaPresenter);
        return instance;
    }
}
