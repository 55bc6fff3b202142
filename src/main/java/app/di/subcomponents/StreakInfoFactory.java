/*
 * Creates the streak info fragment's injector, pairing the app component with a new
 * StreakInfoModule and the fragment on every call.
 */
package app.di.subcomponents;

import app.di.factories.StreakInfoModule;

import com.belriria.student.feature.dashboard.learning.lesson.streak.info.StreakInfoFragment;

import dagger.android.AndroidInjector;

public final class StreakInfoFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public StreakInfoFactory(AppComponentImpl appcomponentimpl) {
        this.appComponentImpl = appcomponentimpl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object fragmentObj) {
        // Throws ClassCastException when the argument is not a StreakInfoFragment.
        return new StreakInfoSubcomponent(this.appComponentImpl, new StreakInfoModule(), (StreakInfoFragment) fragmentObj);
    }
}
