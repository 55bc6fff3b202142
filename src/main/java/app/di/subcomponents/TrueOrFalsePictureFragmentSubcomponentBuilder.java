/*
 * Creates the subcomponent for a TrueOrFalsePictureFragment. Each create call casts its argument
 * and passes the app component, a new TrueOrFalsePictureModule, a new ImageLoaderModule and the
 * fragment to TrueOrFalsePictureFragmentSubcomponentImpl, so both modules are fresh for each
 * fragment.
 */
package app.di.subcomponents;

import app.di.factories.ImageLoaderModule;
import app.di.factories.TrueOrFalsePictureModule;

import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment;

import dagger.android.AndroidInjector;

public final class TrueOrFalsePictureFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public TrueOrFalsePictureFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    TrueOrFalsePictureFragment fragment = (TrueOrFalsePictureFragment) instance;
    return new TrueOrFalsePictureFragmentSubcomponentImpl(appComponentImpl, new TrueOrFalsePictureModule(), new ImageLoaderModule(), fragment);
  }
}
