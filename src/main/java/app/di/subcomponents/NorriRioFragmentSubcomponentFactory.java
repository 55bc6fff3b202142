/*
 * Gives each NorriRioFragment its own injector, built from the shared application component, a new
 * NorriRioModule and that fragment. The application component is the only state the factory keeps
 * between calls.
 */
package app.di.subcomponents;

import com.belriria.student.feature.billing.discount_success.NorriRioFragment;
import dagger.android.AndroidInjector;
import app.di.factories.NorriRioModule;

public final class NorriRioFragmentSubcomponentFactory implements AndroidInjector.Factory<NorriRioFragment> {
  private final AppComponentImpl appComponentImpl;

  public NorriRioFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<NorriRioFragment> create(NorriRioFragment fragment) {
    return new NorriRioFragmentSubcomponentImpl(appComponentImpl, new NorriRioModule(), fragment);
  }
}
