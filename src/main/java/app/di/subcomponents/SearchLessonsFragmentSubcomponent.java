/*
 * Injects a SearchLessonsFragment with a search view model that is built lazily. The constructor
 * stores a lambda provider. Each time it runs, that provider fetches the recorder, user
 * repository, data store and expression list streams from the app component, and wraps a
 * SearchLessonsPagingSource over the content repository in a PagingSourcePager. inject hands the
 * provider, the module and the fragment from construction to SearchLessonsViewModelFactory, then
 * sets the injector and the two app-wide helpers.
 */
package app.di.subcomponents;

import app.di.factories.SearchLessonsModule;
import app.expressions.list.PagingSourcePager;
import app.di.factories.SearchLessonsViewModelFactory;
import app.practice.searchlessons.SearchLessonsViewModelImpl;
import search.lessons.paging.SearchLessonsPagingSource;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment;

public final class SearchLessonsFragmentSubcomponent implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final SearchLessonsFragmentSubcomponent searchLessonsFragmentSubcomponentImpl;
    private final SearchLessonsModule searchLessonsModule;
    private final SearchLessonsFragment instance2;

    public final javax.inject.Provider<SearchLessonsViewModelImpl> searchLessonsInteractor;

    public SearchLessonsFragmentSubcomponent(
        AppComponentImpl appComponentImpl,
        SearchLessonsModule searchLessonsModule,
        SearchLessonsFragment instance2) {
        this.searchLessonsFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.searchLessonsModule = searchLessonsModule;
        this.instance2 = instance2;

        // Every invocation builds a new paging source and pager, so each view model created
        // through this provider gets its own pair. Nothing is fetched until the provider is
        // called.
        searchLessonsInteractor = () -> new SearchLessonsViewModelImpl(
            appComponentImpl.exceptionRecorderProvider.get(),
            appComponentImpl.userRepositoryProvider.get(),
            appComponentImpl.dataStoreProvider.get(),
            appComponentImpl.expressionListStreamsProvider.get(),
            new PagingSourcePager(new SearchLessonsPagingSource(appComponentImpl.contentRepositoryProvider.get()))
        );
    }

    @Override
    public void inject(Object instance) {
        SearchLessonsFragment lessonFragment = (SearchLessonsFragment) instance;
        lessonFragment.androidInjector = appComponentImpl.createActivityInjector();
        lessonFragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        lessonFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        // The provider itself is passed, not a built view model, so SearchLessonsViewModelFactory
        // decides whether the lambda runs.
        lessonFragment.viewModel = SearchLessonsViewModelFactory.provideSearchLessonsViewModel(searchLessonsModule, instance2, searchLessonsInteractor);
    }
}
