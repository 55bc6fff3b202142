/*
 * Builds one BrivoFenLeaveFragmentSubcomponent per create call. It casts the argument to
 * BrivoFenLeaveFragment and supplies a fresh BrivoFenLeaveModule, so no module instance is shared
 * between fragments.
 */
package app.di.subcomponents;

import app.di.factories.BrivoFenLeaveModule;

import com.belriria.student.feature.classroom.leave.BrivoFenLeaveFragment;

import dagger.android.AndroidInjector;

public final class BrivoFenLeaveFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public BrivoFenLeaveFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    BrivoFenLeaveFragment fragment = (BrivoFenLeaveFragment) instance;
    return new BrivoFenLeaveFragmentSubcomponent(appComponentImpl, new BrivoFenLeaveModule(), fragment);
  }
}
