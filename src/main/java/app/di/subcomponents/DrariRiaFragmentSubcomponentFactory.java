/*
 * Produces the injector for a DrariRiaFragment. Each create call makes a fresh DrariRiaModule, so
 * no module object is shared between fragments, and passes it with the app component and the
 * fragment to DrariRiaFragmentSubcomponentImpl. An argument that is not a DrariRiaFragment throws
 * ClassCastException at the cast.
 */
package app.di.subcomponents;

import app.di.factories.DrariRiaModule;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment;

public final class DrariRiaFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public DrariRiaFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object instance) {
        DrariRiaFragment fragment = (DrariRiaFragment) instance;
        DrariRiaModule handlerModule = new DrariRiaModule();

        return new DrariRiaFragmentSubcomponentImpl(appComponentImpl, handlerModule, fragment);
    }
}
