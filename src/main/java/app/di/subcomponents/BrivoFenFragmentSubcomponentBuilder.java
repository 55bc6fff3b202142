/*
 * Dagger-android factory for BrivoFenFragmentSubcomponent: each create call casts its argument to
 * BrivoFenFragment and returns a new subcomponent bound to that fragment and the shared app
 * component.
 */
package app.di.subcomponents;

import com.belriria.student.feature.classroom.menu.BrivoFenFragment;

import dagger.android.AndroidInjector;

public final class BrivoFenFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public BrivoFenFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    BrivoFenFragment fragment = (BrivoFenFragment) instance;
    return new BrivoFenFragmentSubcomponent(appComponentImpl, fragment);
  }
}
