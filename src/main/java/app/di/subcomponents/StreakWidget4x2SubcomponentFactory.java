/*
 * Creates the injector for the StreakWidget4x2 widget. The subcomponent needs only the shared
 * AppComponentImpl, so the widget given to create is not stored and is supplied again through
 * inject.
 */
package app.di.subcomponents;

import com.belriria.student.widget.views.StreakWidget4x2;

import dagger.android.AndroidInjector;

public final class StreakWidget4x2SubcomponentFactory implements AndroidInjector.Factory<StreakWidget4x2> {

  private final AppComponentImpl appComponentImpl;

  public StreakWidget4x2SubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<StreakWidget4x2> create(StreakWidget4x2 instance) {
    return new StreakWidget4x2SubcomponentImpl(appComponentImpl);
  }
}
