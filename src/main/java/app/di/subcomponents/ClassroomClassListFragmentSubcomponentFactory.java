/*
 * Makes a per-fragment injector for ClassroomClassListFragment; every create call pairs the shared
 * AppComponentImpl with a newly constructed ClassroomClassListModule, so each injector gets its
 * own module instance.
 */
package app.di.subcomponents;

import app.di.factories.ClassroomClassListModule;

import com.belriria.student.feature.classroom.class_list.ClassroomClassListFragment;

import dagger.android.AndroidInjector;

public final class ClassroomClassListFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ClassroomClassListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        return new ClassroomClassListFragmentSubcomponentImpl(appComponentImpl, new ClassroomClassListModule(), (ClassroomClassListFragment) obj);
    }
}
