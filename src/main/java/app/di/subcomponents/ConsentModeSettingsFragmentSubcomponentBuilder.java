/*
 * Creates the subcomponent for a ConsentModeSettingsFragment. Each create call casts the argument,
 * allocates a new ConsentModeModule and passes both, with the app component, to
 * ConsentModeSettingsFragmentSubcomponentImpl. An argument of any other type fails at the cast
 * with ClassCastException.
 */
package app.di.subcomponents;

import app.di.factories.ConsentModeModule;

import com.belriria.student.feature.dashboard.settings.consent_settings.ConsentModeSettingsFragment;

import dagger.android.AndroidInjector;

public final class ConsentModeSettingsFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public ConsentModeSettingsFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    ConsentModeSettingsFragment fragment = (ConsentModeSettingsFragment) instance;
    return new ConsentModeSettingsFragmentSubcomponentImpl(appComponentImpl, new ConsentModeModule(), fragment);
  }
}
