/*
 * Creates the injector for the onboarding item container fragment, supplying a new
 * OnboardingItemContainerModule on every create call along with the app component and the
 * fragment.
 */
package app.di.subcomponents;

import app.di.factories.OnboardingItemContainerModule;

import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment;

import dagger.android.AndroidInjector;

public final class OnboardingItemContainerFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public OnboardingItemContainerFactory(AppComponentImpl appcomponentimpl) {
        this.appComponentImpl = appcomponentimpl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object fragmentObj) {
        // The cast raises ClassCastException when given any other type.
        return new OnboardingItemContainerSubcomponent(this.appComponentImpl, new OnboardingItemContainerModule(), (OnboardingItemContainerFragment) fragmentObj);
    }
}
