/*
 * Creates the injector for an ImageDescriptorFragment: each create call builds a new
 * ImageDescriptorFragmentSubcomponentImpl from the shared AppComponentImpl, fresh
 * ImageDescriptorModule and ImageLoaderModule instances, and the fragment.
 */
package app.di.subcomponents;

import app.di.factories.ImageDescriptorModule;
import app.di.factories.ImageLoaderModule;

import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment;

import dagger.android.AndroidInjector;

public final class ImageDescriptorSubcomponentFactory implements AndroidInjector.Factory<ImageDescriptorFragment> {

  private final AppComponentImpl appComponentImpl;

  public ImageDescriptorSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<ImageDescriptorFragment> create(ImageDescriptorFragment instance) {
    // The raw cast lets that subcomponent be returned as the fragment-typed injector.
    return (AndroidInjector) new ImageDescriptorFragmentSubcomponentImpl(appComponentImpl, new ImageDescriptorModule(), new ImageLoaderModule(), instance);
  }
}
