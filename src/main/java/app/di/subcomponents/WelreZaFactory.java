/*
 * Creates the WelreZa fragment's injector with a new StreakModule, the app component and the
 * fragment on each call.
 */
package app.di.subcomponents;

import app.di.factories.StreakModule;

import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.WelreZaFragment;

import dagger.android.AndroidInjector;

public final class WelreZaFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public WelreZaFactory(AppComponentImpl appcomponentimpl) {
        this.appComponentImpl = appcomponentimpl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object fragmentObj) {
        // The cast throws ClassCastException for any object that is not a WelreZaFragment.
        return new WelreZaSubcomponent(this.appComponentImpl, new StreakModule(), (WelreZaFragment) fragmentObj);
    }
}
