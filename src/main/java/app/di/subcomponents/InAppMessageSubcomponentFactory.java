/*
 * Supplies a new InAppMessageSubcomponentImpl for each InAppMessageFragment passed to create,
 * built on the shared AppComponentImpl, a fresh InAppMessageModule and that fragment.
 */
package app.di.subcomponents;

import app.di.factories.InAppMessageModule;

import com.belriria.student.feature.in_app_message.InAppMessageFragment;

import dagger.android.AndroidInjector;

public final class InAppMessageSubcomponentFactory implements AndroidInjector.Factory<InAppMessageFragment> {

  private final AppComponentImpl appComponentImpl;

  public InAppMessageSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<InAppMessageFragment> create(InAppMessageFragment instance) {
    return new InAppMessageSubcomponentImpl(appComponentImpl, new InAppMessageModule(), instance);
  }
}
