/*
 * Creates the SearchLessonsFragment injector with a new SearchLessonsModule on each call. The
 * subcomponent keeps that module and passes it to SearchLessonsViewModelFactory on every inject.
 * The cast makes create throw ClassCastException for anything other than a SearchLessonsFragment.
 */
package app.di.subcomponents;

import app.di.factories.SearchLessonsModule;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment;

public final class SearchLessonsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public SearchLessonsFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object instance) {
        SearchLessonsFragment lessonFragment = (SearchLessonsFragment) instance;
        SearchLessonsModule searchLessonsModule = new SearchLessonsModule();

        return new SearchLessonsFragmentSubcomponent(appComponentImpl, searchLessonsModule, lessonFragment);
    }
}
