/*
 * Creates a fresh DebugActivitySubcomponent for each DebugActivity, passing along the shared app
 * component. The cast throws ClassCastException for any other object.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;
import com.belriria.student.feature.debug.DebugActivity;

public final class DebugActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public DebugActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object instance) {
        DebugActivity activity = (DebugActivity) instance;

        return new DebugActivitySubcomponent(appComponentImpl, activity);
    }
}
