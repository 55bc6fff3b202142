/*
 * Creates the injector for a TermsAndConditionsFragment. Every call casts the argument, which
 * throws ClassCastException on any other type, and pairs the shared AppComponentImpl with a new
 * AnalyticsModule for that fragment's view-model factory.
 */
package app.di.subcomponents;

import app.di.factories.AnalyticsModule;

import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment;

import dagger.android.AndroidInjector;

public final class TermsAndConditionsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public TermsAndConditionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        return new TermsAndConditionsFragmentSubcomponentImpl(this.appComponentImpl, new AnalyticsModule(), (TermsAndConditionsFragment) obj);
    }
}
