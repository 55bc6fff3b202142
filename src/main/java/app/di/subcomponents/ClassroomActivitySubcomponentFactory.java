/*
 * Builds, through create, a per-activity injector for a ClassroomActivity and hands it the shared
 * AppComponentImpl, so every injector it makes draws from the same application-wide providers.
 */
package app.di.subcomponents;

import com.belriria.student.feature.classroom.parent.ClassroomActivity;

import dagger.android.AndroidInjector;

public final class ClassroomActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ClassroomActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        return new ClassroomActivitySubcomponentImpl(this.appComponentImpl, (ClassroomActivity) obj);
    }
}
