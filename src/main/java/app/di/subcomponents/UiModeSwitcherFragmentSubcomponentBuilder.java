/*
 * Builds a UiModeSwitcherFragmentSubcomponent for each create call. It casts the argument to
 * UiModeSwitcherFragment and supplies the app component and a new UiModeSwitcherModule, which the
 * subcomponent later passes to UiModeSwitcherViewModelProvider.
 */
package app.di.subcomponents;

import app.di.factories.UiModeSwitcherModule;

import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment;

import dagger.android.AndroidInjector;

public final class UiModeSwitcherFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public UiModeSwitcherFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    UiModeSwitcherFragment fragment = (UiModeSwitcherFragment) instance;
    return new UiModeSwitcherFragmentSubcomponent(appComponentImpl, new UiModeSwitcherModule(), fragment);
  }
}
