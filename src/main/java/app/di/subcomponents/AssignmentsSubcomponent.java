/*
 * Injects an assignments fragment. The constructor reads shared providers from the app component
 * once and builds two view model factories from them, with a paging-source factory feeding the
 * first. inject then fills the fragment's fields from the app component and turns those two
 * factories into the fragment's two view models through the module. The factories live as long as
 * this injector, so each new injector (one per create call on its factory) starts with fresh ones.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import app.di.factories.AssignmentPagingSourceFactory;
import app.di.factories.AssignmentsActivityViewModelFactory;
import app.di.factories.AssignmentsViewModelFactory;
import app.di.factories.AssignmentsModule;
import app.di.internal.Provider;
import app.timer.ExpressionListStreams;
import app.user.repository.UserRepository;
import app.event.bus.EventBus;
import analytics.DataStore;
import classroom.nav.ClassroomPresenterFactory;
import classroom.ClassroomRepository;
import lesson.LessonRepository;
import datetime.DateTimeProvider;
import assignments.AssignmentsViewModelFactoryImpl;

import com.belriria.student.feature.classroom.assignments.AssignmentsFragment;

import dagger.android.AndroidInjector;

public final class AssignmentsSubcomponent implements AndroidInjector<AssignmentsFragment> {
    private final AppComponentImpl appComponentImpl;
    private final AssignmentsModule assignmentsModule;
    public final AssignmentsViewModelFactoryImpl assignmentsPresenter;
    private final AssignmentsSubcomponent assignmentsSubcomponentImpl = this;
    private final AssignmentsFragment fragment;
    public final ClassroomPresenterFactory assignmentsHelper;

    public AssignmentsSubcomponent(AppComponentImpl appcomponentimpl, AssignmentsModule assignmentsModule, AssignmentsFragment fragment) {
        this.appComponentImpl = appcomponentimpl;
        this.assignmentsModule = assignmentsModule;
        this.fragment = fragment;
        Provider<ClassroomRepository> provider = appcomponentimpl.classroomRepositoryProvider;
        Provider<UserRepository> provider2 = appcomponentimpl.userRepositoryProvider;
        // Paging sources get the classroom and user repository providers; the resulting factory
        // goes into the assignments view model factory below rather than to the fragment.
        AssignmentPagingSourceFactory assignmentPagingSourceFactory = new AssignmentPagingSourceFactory(assignmentsModule, provider, provider2);
        Provider<ExceptionRecorder> provider3 = appcomponentimpl.exceptionRecorderProvider;
        Provider<LessonRepository> provider4 = appcomponentimpl.lessonRepositoryProvider;
        // A method reference, so every get call returns a new DateTimeProvider instead of a shared
        // one.
        Provider<DateTimeProvider> provider5 = DateTimeProvider::new;
        Provider<ExpressionListStreams> provider6 = appcomponentimpl.expressionListStreamsProvider;
        Provider<EventBus> provider7 = appcomponentimpl.eventBusProvider;
        Provider<DataStore> provider8 = appcomponentimpl.dataStoreProvider;
        this.assignmentsPresenter = new AssignmentsViewModelFactoryImpl(provider3, provider2, provider4, provider5, provider6, provider7, provider8, assignmentPagingSourceFactory);
        // The second factory reuses three of the same providers (exception recorder, user
        // repository, expression list streams), so both view models draw on the same providers.
        this.assignmentsHelper = new ClassroomPresenterFactory(provider3, provider2, provider6);
    }

    @Override // dagger.android.AndroidInjector
    public void inject(AssignmentsFragment assignmentsFragment) {
        injectAssignmentsFragment(assignmentsFragment);
    }

    private AssignmentsFragment injectAssignmentsFragment(AssignmentsFragment instance) {
        instance.androidInjector = this.appComponentImpl.createActivityInjector();
        instance.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        instance.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        // Both view models are built against the fragment captured at construction, not the
        // instance argument, so inject expects the same fragment that was passed to the factory.
        instance.viewModel = AssignmentsViewModelFactory.provideViewModel(this.assignmentsModule, this.fragment, this.assignmentsPresenter);
        instance.viewModelFactory = AssignmentsActivityViewModelFactory.provideViewModel(this.assignmentsModule, this.fragment, this.assignmentsHelper);
        return instance;
    }
}
