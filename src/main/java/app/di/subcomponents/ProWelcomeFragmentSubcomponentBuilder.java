/*
 * Each create call casts the argument to ProWelcomeFragment and returns a new
 * ProWelcomeFragmentSubcomponent holding the app component and a fresh ProWelcomeModule, which
 * both of its view model factories receive.
 */
package app.di.subcomponents;

import app.di.factories.ProWelcomeModule;

import com.belriria.student.feature.billing.pro_welcome.ProWelcomeFragment;

import dagger.android.AndroidInjector;

public final class ProWelcomeFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public ProWelcomeFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    ProWelcomeFragment fragment = (ProWelcomeFragment) instance;
    return new ProWelcomeFragmentSubcomponent(appComponentImpl, new ProWelcomeModule(), fragment);
  }
}
