/*
 * Injects the 2x1 streak widget straight from app-level objects, with no module or view model. The
 * factory builds it from the app component alone and does not keep the widget.
 */
package app.di.subcomponents;

import com.belriria.student.widget.views.StreakWidget2x1;

import dagger.android.AndroidInjector;

public final class StreakWidgetSubcomponent implements AndroidInjector<StreakWidget2x1> {
    private final AppComponentImpl appComponentImpl;
    private final StreakWidgetSubcomponent streakWidgetSubcomponentImpl = this;

    public StreakWidgetSubcomponent(AppComponentImpl appcomponentimpl) {
        this.appComponentImpl = appcomponentimpl;
    }

    @Override // dagger.android.AndroidInjector
    public void inject(StreakWidget2x1 streakWidget2x1) {
        injectStreakWidget2x1(streakWidget2x1);
    }

    private StreakWidget2x1 injectStreakWidget2x1(StreakWidget2x1 instance) {
        instance.eventBus = this.appComponentImpl.eventBusProvider.get();
        // The application scope is read as a plain field, not through a provider, so every widget
        // injected here shares that one scope.
        instance.coroutineScope = this.appComponentImpl.applicationScope;
        instance.analytics = this.appComponentImpl.dataStoreProvider.get();
        instance.widgetPinHelper = this.appComponentImpl.widgetPinningManagerProvider.get();
        return instance;
    }
}
