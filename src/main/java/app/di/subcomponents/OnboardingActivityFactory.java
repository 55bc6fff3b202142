/*
 * Creates the onboarding activity injector. Unlike the fragment factories, it passes no module,
 * only the app component and the activity.
 */
package app.di.subcomponents;

import com.belriria.student.feature.onboarding.OnboardingActivity;

import dagger.android.AndroidInjector;

public final class OnboardingActivityFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public OnboardingActivityFactory(AppComponentImpl appcomponentimpl) {
        this.appComponentImpl = appcomponentimpl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object activity) {
        // Throws ClassCastException if the object is not an OnboardingActivity.
        return new OnboardingActivitySubcomponent(this.appComponentImpl, (OnboardingActivity) activity);
    }
}
