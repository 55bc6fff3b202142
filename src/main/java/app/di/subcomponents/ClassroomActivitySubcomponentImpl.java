/*
 * Wires one ClassroomActivity. The constructor keeps the activity and builds a
 * ClassroomPresenterFactory from three application providers. inject later fills the activity's
 * fields from application providers, plus a view model made from that presenter factory. The view
 * model is created for the activity stored at construction, so inject should receive that same
 * activity.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import app.di.factories.ClassroomViewModelFactory;
import app.di.internal.Provider;
import app.timer.ExpressionListStreams;
import app.user.repository.UserRepository;
import classroom.nav.ClassroomPresenterFactory;
import classroom.nav.AssignmentsFragmentFactory;

import com.belriria.student.feature.classroom.parent.ClassroomActivity;

import dagger.android.AndroidInjector;

public final class ClassroomActivitySubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final ClassroomActivitySubcomponentImpl classroomActivitySubcomponentImpl;
    private final ClassroomActivity instance;
    public final ClassroomPresenterFactory activityPresenter;

    public ClassroomActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ClassroomActivity activity) {
        this.classroomActivitySubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.instance = activity;

        // Initialize presenter with dependencies
        Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
        Provider<ExpressionListStreams> expressionListStreamsProvider = appComponentImpl.expressionListStreamsProvider;
        // The providers themselves are passed, not their values, so nothing is fetched from them
        // while this subcomponent is built; the one presenter factory is reused on every inject
        // call.
        activityPresenter = new ClassroomPresenterFactory(
                exceptionRecorderProvider,
                userRepositoryProvider,
                expressionListStreamsProvider
        );
    }

    @Override
    public final void inject(Object obj) {
        // A wrong argument type fails here with ClassCastException before any field is set.
        ClassroomActivity activity = (ClassroomActivity) obj;

        // Inject dependencies directly
        activity.emailClient = appComponentImpl.timeLoggerProvider.get();
        activity.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        activity.viewModel = ClassroomViewModelFactory.createClassroomViewModel(instance, activityPresenter);
        activity.classroomPagerFragmentFactory = new AssignmentsFragmentFactory();
        activity.suspendedAnimationRunner = appComponentImpl.suspendedAnimationRunnerProvider.get();
    }
}
