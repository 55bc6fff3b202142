/*
 * Makes one SearchLessonsActivitySubcomponent per activity, passing the shared app component, and
 * the subcomponent keeps that activity as its view-model owner. An argument that is not a
 * SearchLessonsActivity throws ClassCastException.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.practice.search_lessons.parent.SearchLessonsActivity;

public final class SearchLessonsActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public SearchLessonsActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object instance) {
        SearchLessonsActivity activity = (SearchLessonsActivity) instance;

        return new SearchLessonsActivitySubcomponent(appComponentImpl, activity);
    }
}
