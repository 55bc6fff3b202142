/*
 * Creates the injector for a PracticeExpressionsFragment; each create call supplies a new
 * ClassroomModule along with the shared AppComponentImpl, and that module instance is the one the
 * subcomponent passes to PracticeExpressionsViewModelFactory.
 */
package app.di.subcomponents;

import app.di.factories.ClassroomModule;

import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment;

import dagger.android.AndroidInjector;

public final class PracticeExpressionsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public PracticeExpressionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        return new PracticeExpressionsFragmentSubcomponentImpl(this.appComponentImpl, new ClassroomModule(), (PracticeExpressionsFragment) obj);
    }
}
