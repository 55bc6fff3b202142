/*
 * Creates one SettingsFragment injector per fragment. It combines the shared application
 * component, a new SettingsModule2 and the fragment in a SettingsFragmentSubcomponentImpl, which
 * keeps that module for its view model factories.
 */
package app.di.subcomponents;

import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment;
import dagger.android.AndroidInjector;
import app.di.factories.SettingsModule2;

public final class SettingsFragmentSubcomponentFactory implements AndroidInjector.Factory<SettingsFragment> {
  private final AppComponentImpl appComponentImpl;

  public SettingsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<SettingsFragment> create(SettingsFragment fragment) {
    return new SettingsFragmentSubcomponentImpl(appComponentImpl, new SettingsModule2(), fragment);
  }
}
