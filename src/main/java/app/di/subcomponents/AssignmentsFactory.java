/*
 * Builds the injector for an assignments fragment: each create call pairs the shared app component
 * with a fresh AssignmentsModule and the given fragment.
 */
package app.di.subcomponents;

import app.di.factories.AssignmentsModule;

import com.belriria.student.feature.classroom.assignments.AssignmentsFragment;

import dagger.android.AndroidInjector;

public final class AssignmentsFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public AssignmentsFactory(AppComponentImpl appcomponentimpl) {
        this.appComponentImpl = appcomponentimpl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object fragmentObj) {
        // The cast throws ClassCastException if the argument is not an AssignmentsFragment.
        return new AssignmentsSubcomponent(this.appComponentImpl, new AssignmentsModule(), (AssignmentsFragment) fragmentObj);
    }
}
