/*
 * Sets a StreakWidget4x2's event bus, coroutine scope, analytics and widget pin helper straight
 * from the shared AppComponentImpl, without any module or view model.
 */
package app.di.subcomponents;

import com.belriria.student.widget.views.StreakWidget4x2;

import dagger.android.AndroidInjector;

public final class StreakWidget4x2SubcomponentImpl implements AndroidInjector<StreakWidget4x2> {

  private final AppComponentImpl appComponentImpl;

  private final StreakWidget4x2SubcomponentImpl streakWidget4x2SubcomponentImpl = this;

  public StreakWidget4x2SubcomponentImpl(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public void inject(StreakWidget4x2 instance) {
    instance.eventBus = appComponentImpl.eventBusProvider.get();
    // The scope is read directly from an app component field rather than through a provider like
    // the other three.
    instance.coroutineScope = appComponentImpl.applicationScope;
    instance.analytics = appComponentImpl.dataStoreProvider.get();
    instance.widgetPinHelper = appComponentImpl.widgetPinningManagerProvider.get();
  }
}
