/*
 * Creates the injector for a ClassroomJoinFragment by pairing the shared AppComponentImpl with a
 * new ClassroomJoinModule per call; any other argument type fails the cast with
 * ClassCastException.
 */
package app.di.subcomponents;

import app.di.factories.ClassroomJoinModule;

import com.belriria.student.feature.classroom.join.ClassroomJoinFragment;

import dagger.android.AndroidInjector;

public final class ClassroomJoinFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ClassroomJoinFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        return new ClassroomJoinFragmentSubcomponent(appComponentImpl, new ClassroomJoinModule(), (ClassroomJoinFragment) obj);
    }
}
