/*
 * Creates the injector for an onboarding item fragment with a fresh OnboardingItemModule, the app
 * component and the fragment.
 */
package app.di.subcomponents;

import app.di.factories.OnboardingItemModule;

import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment;

import dagger.android.AndroidInjector;

public final class OnboardingItemFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public OnboardingItemFactory(AppComponentImpl appcomponentimpl) {
        this.appComponentImpl = appcomponentimpl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object fragmentObj) {
        // Throws ClassCastException if the object is not an OnboardingItemFragment.
        return new OnboardingItemSubcomponent(this.appComponentImpl, new OnboardingItemModule(), (OnboardingItemFragment) fragmentObj);
    }
}
