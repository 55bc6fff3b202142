/*
 * Creates the subcomponent for a LearnFragment, casting the argument and pairing it with a freshly
 * allocated SettingsModule and the app component in a new LearnFragmentSubcomponentImpl.
 */
package app.di.subcomponents;

import app.di.factories.SettingsModule;

import com.belriria.student.feature.dashboard.learn.LearnFragment;

import dagger.android.AndroidInjector;

public final class LearnFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public LearnFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    LearnFragment fragment = (LearnFragment) instance;
    return new LearnFragmentSubcomponentImpl(appComponentImpl, new SettingsModule(), fragment);
  }
}
