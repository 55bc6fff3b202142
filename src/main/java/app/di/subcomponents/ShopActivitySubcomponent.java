/*
 * Wires a ShopActivity. The constructor builds one ShopActivityInteractor from five app-level
 * providers plus the app's authenticatorHelper, which is passed as an instance rather than a
 * provider. inject sets the activity's emailClient, networkErrorDialogRecorder and viewModel, the
 * last made by ShopActivityViewModelFactory from instance2 and that interactor.
 */
package app.di.subcomponents;

import analytics.DataStore;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.ShopActivityViewModelFactory;
import app.di.internal.Provider;
import app.event.bus.EventBus;
import app.login.AuthenticatorApi;
import app.login.DeviceRegisterProvider;
import app.shop.ShopActivityInteractor;
import app.user.repository.UserRepository;

import com.belriria.student.feature.billing.parent.ShopActivity;

import dagger.android.AndroidInjector;

public final class ShopActivitySubcomponent implements AndroidInjector {
    private final ShopActivitySubcomponent shopActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ShopActivity instance2;

    /**
     * Created once per subcomponent, so repeated inject calls hand the same interactor to the view
     * model factory.
     */
    public final ShopActivityInteractor interactorProvider;

    public ShopActivitySubcomponent(AppComponentImpl appComponentImpl,
                             ShopActivity instance2) {
        this.appComponentImpl = appComponentImpl;
        this.instance2 = instance2;
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepository = appComponentImpl.userRepositoryProvider;
        Provider<AuthenticatorApi> authenticatorApi = appComponentImpl.authenticatorApiProvider;
        Provider<DataStore> dataStore = appComponentImpl.dataStoreProvider;
        DeviceRegisterProvider loginStateProvider = appComponentImpl.authenticatorHelper;
        Provider<EventBus> eventBus = appComponentImpl.eventBusProvider;
        // The argument order differs from the order the values are read above: eventBus comes
        // before loginStateProvider.
        interactorProvider = new ShopActivityInteractor(exceptionRecorder, userRepository, authenticatorApi, dataStore, eventBus, loginStateProvider);
    }

    @Override
    public final void inject(Object o) {
        // ClassCastException results if o is not a ShopActivity.
        ShopActivity activity = (ShopActivity) o;
        activity.emailClient = appComponentImpl.timeLoggerProvider.get();
        activity.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        activity.viewModel = ShopActivityViewModelFactory.provideViewModel(instance2, interactorProvider);
    }
}
