/*
 * Builds a ShopActivitySubcomponent for each ShopActivity passed to create, from the shared
 * application component and the activity alone. Unlike most of the fragment factories, it makes no
 * module object.
 */
package app.di.subcomponents;

import com.belriria.student.feature.billing.parent.ShopActivity;
import dagger.android.AndroidInjector;

public final class ShopActivitySubcomponentFactory implements AndroidInjector.Factory<ShopActivity> {
  private final AppComponentImpl appComponentImpl;

  public ShopActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<ShopActivity> create(ShopActivity activity) {
    return new ShopActivitySubcomponent(appComponentImpl, activity);
  }
}
