/*
 * Injects one PracticeExpressionsFragment. The constructor stores the component, the
 * ClassroomModule and the fragment, and defines a lazy provider of
 * PracticeExpressionsViewModelImpl. inject assigns the injector and the two application-provided
 * fields. It then obtains the view model from PracticeExpressionsViewModelFactory using the
 * module, the stored fragment and that provider.
 */
package app.di.subcomponents;

import app.di.factories.ClassroomModule;
import app.di.factories.PracticeExpressionsViewModelFactory;
import app.di.usersettings.UserSettingsRepository;
import app.practice.expressions.PracticeExpressionsViewModelImpl;
import datetime.DateTimeProvider;

import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment;

import dagger.android.AndroidInjector;

public final class PracticeExpressionsFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final PracticeExpressionsFragmentSubcomponentImpl practiceExpressionsFragmentSubcomponentImpl;
    private final ClassroomModule practiceModule;
    private final PracticeExpressionsFragment instance;
    /**
     * Typed as the app's own Provider interface, unlike the javax.inject.Provider used by the
     * class-list and institutional-login subcomponents, so the factory that receives it must
     * accept that type.
     */
    public final app.di.internal.Provider<PracticeExpressionsViewModelImpl> practiceExpressionsPresenter;

    public PracticeExpressionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ClassroomModule practiceModule, PracticeExpressionsFragment practiceExpressionsFragment) {
        this.practiceExpressionsFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.practiceModule = practiceModule;
        this.instance = practiceExpressionsFragment;
        // Each get() builds a new view-model impl from seven application providers read at call
        // time plus a fresh DateTimeProvider; the value from userSettingsRepositoryFactory is cast
        // to UserSettingsRepository and throws ClassCastException if it is of another type.
        this.practiceExpressionsPresenter = () -> new PracticeExpressionsViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), new DateTimeProvider(), appComponentImpl.expressionListStreamsProvider.get(), appComponentImpl.environmentProvider.get(), appComponentImpl.expressionRepositoryProvider.get(), (UserSettingsRepository) appComponentImpl.userSettingsRepositoryFactory.get(), appComponentImpl.dataStoreProvider.get());
    }

    @Override
    public final void inject(Object obj) {
        PracticeExpressionsFragment practiceExpressionsFragment = (PracticeExpressionsFragment) obj;
        practiceExpressionsFragment.androidInjector = this.appComponentImpl.createActivityInjector();
        practiceExpressionsFragment.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        practiceExpressionsFragment.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        practiceExpressionsFragment.viewModel = PracticeExpressionsViewModelFactory.practiceExpressionsViewModel(this.practiceModule, this.instance, this.practiceExpressionsPresenter);
    }
}
