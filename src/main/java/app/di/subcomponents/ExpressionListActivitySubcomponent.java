/*
 * Wires an ExpressionListActivity. The constructor builds one ExpressionListPresenterImpl_Factory
 * from the app-level exception recorder and user repository providers. inject then sets three
 * activity fields, the last being a view model made from that factory and instance2.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import app.di.factories.ExpressionListViewModelFactory2;
import app.di.internal.Provider;
import app.expressionlist.ExpressionListPresenterImpl_Factory;
import app.user.repository.UserRepository;

import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity;

import dagger.android.AndroidInjector;

public final class ExpressionListActivitySubcomponent implements AndroidInjector {
    private final ExpressionListActivitySubcomponent expressionListActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ExpressionListActivity instance2;

    public final ExpressionListPresenterImpl_Factory interactorProvider;

    public ExpressionListActivitySubcomponent(AppComponentImpl appComponentImpl,
                                       ExpressionListActivity instance2) {
        this.appComponentImpl = appComponentImpl;
        this.instance2 = instance2;
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepository = appComponentImpl.userRepositoryProvider;
        // The method references capture each provider object now and call its get only when the
        // factory invokes them. A null provider fails here with NullPointerException, while a
        // failing lookup surfaces later.
        interactorProvider = new ExpressionListPresenterImpl_Factory(exceptionRecorder::get, userRepository::get);
    }

    @Override
    public final void inject(Object o) {
        // Throws ClassCastException unless o is an ExpressionListActivity.
        ExpressionListActivity activity = (ExpressionListActivity) o;
        activity.emailClient = appComponentImpl.timeLoggerProvider.get();
        activity.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        activity.viewModel = ExpressionListViewModelFactory2.provideViewModel(instance2, interactorProvider);
    }
}
