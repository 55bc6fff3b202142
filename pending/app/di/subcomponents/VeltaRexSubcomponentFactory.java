/*
 * Creates a new VeltaRexSubcomponentImpl for each activity it is given. Each one gets the app
 * component this factory was built with, so all of them draw on the same app-level providers.
 */
package app.di.subcomponents;

import com.belriria.student.feature.institutional_user.VeltaRexActivity;

import dagger.android.AndroidInjector;

public final class VeltaRexSubcomponentFactory implements AndroidInjector.Factory<VeltaRexActivity> {

  private final AppComponentImpl appComponentImpl;

  public VeltaRexSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<VeltaRexActivity> create(VeltaRexActivity instance) {
    return new VeltaRexSubcomponentImpl(appComponentImpl, instance);
  }
}
