/*
 * Builds one DebugHomeFragmentSubcomponent per fragment instance, sharing the app component.
 * create must receive a DebugHomeFragment; otherwise the cast throws ClassCastException before any
 * subcomponent exists.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;
import com.belriria.student.feature.debug.home.DebugHomeFragment;

public final class DebugHomeFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public DebugHomeFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object instance) {
        DebugHomeFragment viewModelFactory = (DebugHomeFragment) instance;

        return new DebugHomeFragmentSubcomponent(appComponentImpl, viewModelFactory);
    }
}
