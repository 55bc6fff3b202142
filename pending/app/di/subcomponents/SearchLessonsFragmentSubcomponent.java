package app.di.subcomponents;

import app.di.factories.SearchLessonsModule;
import app.di.factories.SearchLessonsPagerFactory;
import app.di.factories.SearchLessonsViewModelFactory;
import app.practice.searchlessons.SearchLessonsInteractor;
import app.practice.search.SearchLessonsContentSource;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment;

public final class SearchLessonsFragmentSubcomponent implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final SearchLessonsFragmentSubcomponent searchLessonsFragmentSubcomponentImpl;
    private final SearchLessonsModule searchLessonsModule;
    private final SearchLessonsFragment instance2;

    public final SearchLessonsInteractor searchLessonsInteractor;

    public SearchLessonsFragmentSubcomponent(
        AppComponentImpl appComponentImpl,
        SearchLessonsModule searchLessonsModule,
        SearchLessonsFragment instance2) {
        this.searchLessonsFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.searchLessonsModule = searchLessonsModule;
        this.instance2 = instance2;

        SearchLessonsContentSource searchLessonsContentSource = new SearchLessonsContentSource(
            appComponentImpl.contentRepositoryProvider
        );
        SearchLessonsPagerFactory searchLessonsPagerFactory = new SearchLessonsPagerFactory(
            searchLessonsModule,
            searchLessonsContentSource
        );
        searchLessonsInteractor = new SearchLessonsInteractor(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            appComponentImpl.dataStoreProvider,
            appComponentImpl.expressionListStreamsProvider,
            searchLessonsPagerFactory
        );
    }

    @Override
    public void inject(Object instance) {
        SearchLessonsFragment lessonFragment = (SearchLessonsFragment) instance;
        lessonFragment.androidInjector = appComponentImpl.createActivityInjector();
        lessonFragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        lessonFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        lessonFragment.viewModel = SearchLessonsViewModelFactory.provideSearchLessonsViewModel(searchLessonsModule, instance2, searchLessonsInteractor);
        lessonFragment.sharedViewModel = appComponentImpl.sharedViewModelProvider.get();
        lessonFragment.navigator = appComponentImpl.navigatorProvider.get();
    }
}
