/*
 * Factory for SyriFenFragmentSubcomponent: each create call casts the argument to SyriFenFragment
 * and returns a new subcomponent with the app component and a freshly created SyriFenModule, so no
 * module instance is shared.
 */
package app.di.subcomponents;

import app.di.factories.SyriFenModule;

import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenFragment;

import dagger.android.AndroidInjector;

public final class SyriFenFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public SyriFenFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    SyriFenFragment fragment = (SyriFenFragment) instance;
    return new SyriFenFragmentSubcomponent(appComponentImpl, new SyriFenModule(), fragment);
  }
}
