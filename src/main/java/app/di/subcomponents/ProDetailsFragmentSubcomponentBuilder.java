/*
 * Builds a ProDetailsFragmentSubcomponent per create call. The argument is cast to
 * ProDetailsFragment and bundled with the app component and a new SpeechModule, which the
 * subcomponent passes to ProDetailsViewModelFactory.
 */
package app.di.subcomponents;

import app.di.factories.SpeechModule;

import com.belriria.student.feature.dashboard.settings.pro_details.ProDetailsFragment;

import dagger.android.AndroidInjector;

public final class ProDetailsFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public ProDetailsFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    ProDetailsFragment fragment = (ProDetailsFragment) instance;
    return new ProDetailsFragmentSubcomponent(appComponentImpl, new SpeechModule(), fragment);
  }
}
