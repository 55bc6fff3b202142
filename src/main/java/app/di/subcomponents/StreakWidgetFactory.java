package app.di.subcomponents;

import com.belriria.student.widget.views.StreakWidget2x1;

import dagger.android.AndroidInjector;

/**
 * Builds a StreakWidgetSubcomponent. Unlike the other factories here, it takes no module and does
 * not keep the injected object.
 */
public final class StreakWidgetFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public StreakWidgetFactory(AppComponentImpl appcomponentimpl) {
        this.appComponentImpl = appcomponentimpl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object streakWidget) {
        // The subcomponent does not keep the widget; the cast only checks its type.
        StreakWidget2x1 widget = (StreakWidget2x1) streakWidget;
        // Only the app component is passed on.
        return new StreakWidgetSubcomponent(this.appComponentImpl);
    }
}
