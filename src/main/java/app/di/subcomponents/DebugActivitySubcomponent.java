/*
 * Injects a DebugActivity. The constructor wires one UserLoggerFactory from the app component's
 * exception recorder and user repository providers. inject later fills the activity's fields from
 * app-wide providers, plus a view model built from that factory. Each activity gets its own
 * subcomponent from DebugActivitySubcomponentFactory, so construction always precedes inject, and
 * every inject call on one subcomponent reuses the same factory object.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import app.user2.UserLoggerFactory;
import app.di.factories.DebugViewModelFactory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.debug.DebugActivity;

public final class DebugActivitySubcomponent implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final DebugActivitySubcomponent debugActivitySubcomponentImpl;
    private final DebugActivity instance2;

    public final UserLoggerFactory debugActivityInteractor;

    public DebugActivitySubcomponent(
        AppComponentImpl appComponentImpl,
        DebugActivity instance2) {
        this.debugActivitySubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.instance2 = instance2;

        Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
        // Providers, not resolved values, are handed over, so the recorder and repository are not
        // fetched while the subcomponent is being built.
        debugActivityInteractor = new UserLoggerFactory(
            exceptionRecorderProvider,
            userRepositoryProvider
        );
    }

    @Override
    public void inject(Object instance) {
        // The cast throws ClassCastException for anything other than a DebugActivity. The view
        // model below is bound to the activity given to the constructor, not to this argument.
        DebugActivity activity = (DebugActivity) instance;
        activity.emailClient = appComponentImpl.timeLoggerProvider.get();
        activity.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        activity.viewModel = DebugViewModelFactory.provideViewModel(instance2, debugActivityInteractor);
        activity.appLocaleController = appComponentImpl.appLocaleControllerProvider.get();
    }
}
