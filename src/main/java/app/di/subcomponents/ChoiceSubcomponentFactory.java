/*
 * Creates a new ChoiceSubcomponentImpl for each ChoiceFragment handed to create, giving it the
 * app-wide component, a fresh ChoiceModule and that fragment.
 */
package app.di.subcomponents;

import app.di.factories.ChoiceModule;

import com.belriria.student.feature.choice_dialog.ChoiceFragment;

import dagger.android.AndroidInjector;

public final class ChoiceSubcomponentFactory implements AndroidInjector.Factory<ChoiceFragment> {

  private final AppComponentImpl appComponentImpl;

  public ChoiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<ChoiceFragment> create(ChoiceFragment instance) {
    return new ChoiceSubcomponentImpl(appComponentImpl, new ChoiceModule(), instance);
  }
}
