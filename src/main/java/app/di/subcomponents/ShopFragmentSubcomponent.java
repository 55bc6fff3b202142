/*
 * Wires one ShopFragment. The constructor stores a provider that builds ShopViewModelImpl from
 * seven app-level sources, and inject sets the fragment's fields and passes that provider,
 * shopModule and instance2 to ShopViewModelFactory.
 */
package app.di.subcomponents;

import app.billing.shop.ShopViewModelImpl;
import app.di.factories.ShopModule;
import app.di.factories.ShopViewModelFactory;

import com.belriria.student.feature.billing.shop.ShopFragment;

import dagger.android.AndroidInjector;

public final class ShopFragmentSubcomponent implements AndroidInjector {
    private final ShopFragmentSubcomponent shopFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ShopModule shopModule;

    private final ShopFragment instance2;

    public final javax.inject.Provider<ShopViewModelImpl> interactorProvider;

    public ShopFragmentSubcomponent(AppComponentImpl appComponentImpl,
                             ShopModule shopModule, ShopFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.shopModule = shopModule;
        this.instance2 = instance2;
        // Nothing is resolved here. Each get calls all seven app sources in argument order and
        // builds a new ShopViewModelImpl, so a failing dependency surfaces only when a view model
        // is requested.
        interactorProvider = () -> new ShopViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.productRepositoryProvider.get(), appComponentImpl.dataStoreProvider.get(), appComponentImpl.resourceStringFactory2.get(), appComponentImpl.stringResourceFactory.get(), appComponentImpl.imageLoader.get());
    }

    @Override
    public final void inject(Object o) {
        // Throws ClassCastException for other types.
        ShopFragment fragment = (ShopFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.viewModel = ShopViewModelFactory.provideShopViewModel(shopModule, instance2, interactorProvider);
    }
}
