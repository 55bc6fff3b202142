/*
 * Hands out one injector per CyroDexFragment. Each create call puts the shared application
 * component, a new CyroDexModule and the given fragment into a new
 * CyroDexFragmentSubcomponentImpl.
 */
package app.di.subcomponents;

import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment;
import dagger.android.AndroidInjector;
import app.di.factories.CyroDexModule;

public final class CyroDexFragmentSubcomponentFactory implements AndroidInjector.Factory<CyroDexFragment> {
  private final AppComponentImpl appComponentImpl;

  public CyroDexFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<CyroDexFragment> create(CyroDexFragment fragment) {
    // A new module on each call means no two fragments share one.
    return new CyroDexFragmentSubcomponentImpl(appComponentImpl, new CyroDexModule(), fragment);
  }
}
