/*
 * Injects one ClassroomClassListFragment. The constructor stores the application component, a
 * module and the fragment, and sets up a lazy provider of ClassroomClassListViewModelImpl. inject
 * then assigns the fragment's fields from application providers. It hands the module, the stored
 * fragment and that provider to ClassroomClassListViewModelFactory to get the view model.
 */
package app.di.subcomponents;

import app.di.factories.ClassroomClassListModule;
import app.di.factories.ClassroomClassListViewModelFactory;
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModelImpl;
import datetime.DateTimeProvider;

import com.belriria.student.feature.classroom.class_list.ClassroomClassListFragment;

import dagger.android.AndroidInjector;

public final class ClassroomClassListFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final ClassroomClassListFragmentSubcomponentImpl classroomClassListFragmentSubcomponentImpl;
    private final ClassroomClassListModule classroomClassListModule;
    private final ClassroomClassListFragment instance;
    public final javax.inject.Provider<ClassroomClassListViewModelImpl> classroomClassListPresenter;

    public ClassroomClassListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ClassroomClassListModule classroomClassListModule, ClassroomClassListFragment classroomClassListFragment) {
        this.classroomClassListFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.classroomClassListModule = classroomClassListModule;
        this.instance = classroomClassListFragment;
        // Each get() on this lambda reads four application providers at call time and builds a new
        // view-model impl with a fresh DateTimeProvider; nothing is fetched until the lambda is
        // called.
        this.classroomClassListPresenter = () -> new ClassroomClassListViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.classroomRepositoryProvider.get(), appComponentImpl.eventBusProvider.get(), new DateTimeProvider());
    }

    @Override
    public final void inject(Object obj) {
        ClassroomClassListFragment classroomClassListFragment = (ClassroomClassListFragment) obj;
        // createActivityInjector is called anew on every inject, so injecting the same fragment
        // twice assigns it a second injector value.
        classroomClassListFragment.androidInjector = this.appComponentImpl.createActivityInjector();
        classroomClassListFragment.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        classroomClassListFragment.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        classroomClassListFragment.viewModel = ClassroomClassListViewModelFactory.provideClassClassListViewModel(this.classroomClassListModule, this.instance, this.classroomClassListPresenter);
    }
}
