/*
 * Produces the injector for a DebugLessonsFragment by wrapping it, together with the app
 * component, in a DebugLessonsFragmentSubcomponentImpl. No module is created here, and passing any
 * other object fails at the cast with ClassCastException.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;
import com.belriria.student.feature.debug.lessons.DebugLessonsFragment;

public final class DebugLessonsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public DebugLessonsFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object instance) {
        DebugLessonsFragment fragment = (DebugLessonsFragment) instance;

        return new DebugLessonsFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
}
