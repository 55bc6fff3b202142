/*
 * Injects a SearchLessonsActivity. The constructor builds one PracticeLessonsViewModelFactory from
 * the exception recorder and user repository providers. inject passes that factory, with the
 * activity given at construction, to SearchLessonsViewModelFactory2 to obtain the view model. The
 * other two fields are taken from the app component, and no android injector is set on the
 * activity here.
 */
package app.di.subcomponents;

import app.di.factories.SearchLessonsViewModelFactory2;
import practice.lessons.args.PracticeLessonsViewModelFactory;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.practice.search_lessons.parent.SearchLessonsActivity;

public final class SearchLessonsActivitySubcomponent implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final SearchLessonsActivitySubcomponent searchLessonsActivitySubcomponentImpl;
    private final SearchLessonsActivity instance2;

    public final PracticeLessonsViewModelFactory searchLessonsActivityViewModel;

    public SearchLessonsActivitySubcomponent(
        AppComponentImpl appComponentImpl,
        SearchLessonsActivity instance2) {
        this.searchLessonsActivitySubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.instance2 = instance2;

        searchLessonsActivityViewModel = new PracticeLessonsViewModelFactory(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider
        );
    }

    @Override
    public void inject(Object instance) {
        // The cast fails with ClassCastException for any other object. The view model is owned by
        // the constructor's activity, and every inject call reuses the same factory.
        SearchLessonsActivity activity = (SearchLessonsActivity) instance;
        activity.emailClient = appComponentImpl.timeLoggerProvider.get();
        activity.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        activity.viewModel = SearchLessonsViewModelFactory2.provideViewModel(instance2, searchLessonsActivityViewModel);
    }
}
