/*
 * Factory for VeltaRexActivitySubcomponent: each create call casts the argument to
 * VeltaRexActivity and returns a new subcomponent bound to it and the app component, with no
 * module.
 */
package app.di.subcomponents;

import com.belriria.student.feature.institutional_user.VeltaRexActivity;

import dagger.android.AndroidInjector;

public final class VeltaRexActivitySubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public VeltaRexActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    VeltaRexActivity activity = (VeltaRexActivity) instance;
    return new VeltaRexActivitySubcomponent(appComponentImpl, activity);
  }
}
