/*
 * Produces a PracticeFragmentSubcomponentImpl for each PracticeFragment handed to create, with the
 * shared AppComponentImpl and a new ClassroomModule, which that subcomponent uses for both of its
 * view-model factories.
 */
package app.di.subcomponents;

import app.di.factories.ClassroomModule;

import com.belriria.student.feature.dashboard.practice.PracticeFragment;

import dagger.android.AndroidInjector;

public final class PracticeFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public PracticeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        return new PracticeFragmentSubcomponentImpl(this.appComponentImpl, new ClassroomModule(), (PracticeFragment) obj);
    }
}
