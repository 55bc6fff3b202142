/*
 * Builds the subcomponent for a LessonItemContainerFragment, creating a fresh
 * LessonItemContainerModule on every create call. That single module is then shared by the
 * subcomponent's two module-backed factories and by both view-model lookups in inject. Any
 * argument that is not a LessonItemContainerFragment throws ClassCastException at the cast, before
 * the module is made.
 */
package app.di.subcomponents;

import app.di.factories.LessonItemContainerModule;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment;

public final class LessonItemContainerFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public LessonItemContainerFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object instance) {
        LessonItemContainerFragment lessonFragment = (LessonItemContainerFragment) instance;
        LessonItemContainerModule lessonContentModule = new LessonItemContainerModule();

        return new LessonItemContainerFragmentSubcomponent(appComponentImpl, lessonContentModule, lessonFragment);
    }
}
