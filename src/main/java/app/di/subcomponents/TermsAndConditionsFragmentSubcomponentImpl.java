/*
 * Injects one TermsAndConditionsFragment. A single TermsAndConditionsPresenter is built in the
 * constructor from seven application-level providers and factories. inject sets the injector and
 * two shared application fields. It then gets the view model from
 * TermsAndConditionsViewModelFactory with the AnalyticsModule, the fragment stored at construction
 * and that presenter.
 */
package app.di.subcomponents;

import app.di.factories.AnalyticsModule;
import app.di.factories.TermsAndConditionsViewModelFactory;
import app.termsandconditions.TermsAndConditionsPresenter;

import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment;

import dagger.android.AndroidInjector;

public final class TermsAndConditionsFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final TermsAndConditionsFragmentSubcomponentImpl termsAndConditionsFragmentSubcomponentImpl;
    /**
     * Holds the AnalyticsModule passed to the constructor; the field name differs from the type,
     * but it is the same object later given to the view-model factory.
     */
    private final AnalyticsModule termsAndConditionsModule;
    private final TermsAndConditionsFragment instance;
    public final TermsAndConditionsPresenter termsAndConditionsPresenter;

    public TermsAndConditionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, AnalyticsModule analyticsModule, TermsAndConditionsFragment termsAndConditionsFragment) {
        this.termsAndConditionsFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.termsAndConditionsModule = analyticsModule;
        this.instance = termsAndConditionsFragment;
        // The argument order must match the presenter's constructor: resourceStringFactory2 comes
        // before stringResourceFactory, stringResourceFactory2 and resourceStringFactory.
        this.termsAndConditionsPresenter = new TermsAndConditionsPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.resourceStringFactory2, appComponentImpl.stringResourceFactory, appComponentImpl.stringResourceFactory2, appComponentImpl.resourceStringFactory, appComponentImpl.dataStoreProvider);
    }

    @Override
    public final void inject(Object obj) {
        TermsAndConditionsFragment termsAndConditionsFragment = (TermsAndConditionsFragment) obj;
        termsAndConditionsFragment.androidInjector = this.appComponentImpl.createActivityInjector();
        termsAndConditionsFragment.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        termsAndConditionsFragment.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        termsAndConditionsFragment.viewModel = TermsAndConditionsViewModelFactory.provideTermsAndConditionsViewModel(this.termsAndConditionsModule, this.instance, this.termsAndConditionsPresenter);
    }
}
