/*
 * Wraps a SettingsActivity and the shared app component in a SettingsActivitySubcomponentImpl,
 * creating no module of its own. Passing an object of any other type throws ClassCastException at
 * the cast.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity;

public final class SettingsActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public SettingsActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object instance) {
        SettingsActivity activity = (SettingsActivity) instance;

        return new SettingsActivitySubcomponentImpl(appComponentImpl, activity);
    }
}
