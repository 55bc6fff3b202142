/*
 * Creates the injector for a PictureFinderFragment, building a
 * PictureFinderFragmentSubcomponentImpl from the shared AppComponentImpl, fresh
 * PictureFinderModule and ImageLoaderModule instances, and the fragment.
 */
package app.di.subcomponents;

import app.di.factories.PictureFinderModule;
import app.di.factories.ImageLoaderModule;

import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment;

import dagger.android.AndroidInjector;

public final class PictureFinderSubcomponentFactory implements AndroidInjector.Factory {

  private final AppComponentImpl appComponentImpl;

  public PictureFinderSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Because the raw Factory is implemented, create accepts any Object. Anything other than a
    // PictureFinderFragment fails here with a ClassCastException.
    return new PictureFinderFragmentSubcomponentImpl(appComponentImpl, new PictureFinderModule(), new ImageLoaderModule(), (PictureFinderFragment) instance);
  }
}
