/*
 * Factory for LanguageChooserFragmentSubcomponent: each create call casts its argument to
 * LanguageChooserFragment and wraps it with the app component and a new LanguageChooserModule, so
 * every fragment gets a separate subcomponent and module.
 */
package app.di.subcomponents;

import app.di.factories.LanguageChooserModule;

import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment;

import dagger.android.AndroidInjector;

public final class LanguageChooserFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public LanguageChooserFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    LanguageChooserFragment fragment = (LanguageChooserFragment) instance;
    return new LanguageChooserFragmentSubcomponent(appComponentImpl, new LanguageChooserModule(), fragment);
  }
}
