/*
 * Builds the ValteVelDialogFragment injector, making a new SpareModule on every create call and
 * passing it with the shared app component and the fragment. The module then stays with that
 * subcomponent for all of its inject calls. Arguments that are not a ValteVelDialogFragment throw
 * ClassCastException.
 */
package app.di.subcomponents;

import app.di.factories.SpareModule;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_intro.ValteVelDialogFragment;

public final class ValteVelDialogFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ValteVelDialogFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object instance) {
        ValteVelDialogFragment lessonFragment = (ValteVelDialogFragment) instance;
        SpareModule valteVelModule = new SpareModule();

        return new ValteVelDialogFragmentSubcomponent(appComponentImpl, valteVelModule, lessonFragment);
    }
}
