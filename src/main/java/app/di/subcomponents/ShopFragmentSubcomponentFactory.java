/*
 * Builds a new ShopFragmentSubcomponent with a fresh ShopModule for each ShopFragment passed to
 * create.
 */
package app.di.subcomponents;

import app.di.factories.ShopModule;

import com.belriria.student.feature.billing.shop.ShopFragment;

import dagger.android.AndroidInjector;

public final class ShopFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ShopFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // A non-ShopFragment argument makes this cast throw ClassCastException.
        ShopFragment fragment = (ShopFragment) o;
        return new ShopFragmentSubcomponent(appComponentImpl, new ShopModule(), fragment);
    }
}
