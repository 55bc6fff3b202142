package app.di.subcomponents;

import analytics.DataStore;
import app.billing.BillingClient;
import app.billing.shop.ShopInteractor;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.ResourceStringFactory2;
import app.di.factories.ShopModule;
import app.di.factories.ShopViewModelFactory;
import app.di.factories.StringResourceFactory;
import app.di.internal.Provider;
import app.settings.ImageLoader;
import app.user.repository.UserRepository;

import com.belriria.student.feature.billing.shop.ShopFragment;

import dagger.android.AndroidInjector;

public final class ShopFragmentSubcomponent implements AndroidInjector {
    private final ShopFragmentSubcomponent shopFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ShopModule shopModule;

    private final ShopFragment instance2;

    public final ShopInteractor interactorProvider;

    public ShopFragmentSubcomponent(AppComponentImpl appComponentImpl,
                             ShopModule shopModule, ShopFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.shopModule = shopModule;
        this.instance2 = instance2;
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorder;
        Provider<UserRepository> userRepository = appComponentImpl.userRepository;
        BillingClient billingClient = appComponentImpl.billingClient;
        Provider<DataStore> dataStore = appComponentImpl.dataStore;
        ResourceStringFactory2 resourceStringFactory = appComponentImpl.resourceStringFactory;
        StringResourceFactory stringResourceFactory = appComponentImpl.stringResourceFactory;
        ImageLoader imageLoader = appComponentImpl.imageLoader;
        interactorProvider = new ShopInteractor(exceptionRecorder, userRepository, billingClient, dataStore, resourceStringFactory, stringResourceFactory, imageLoader);
    }

    @Override
    public final void inject(Object o) {
        ShopFragment fragment = (ShopFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.viewModel = ShopViewModelFactory.provideShopViewModel(shopModule, instance2, interactorProvider);
    }
}
