/*
 * Creates a WidgetPinHelperImpl on each get call, passing it an AppWidgetManager and two
 * ComponentName values drawn from three stored providers. The two component names come from
 * separate provider classes, one per widget size.
 */
package widget.pinning;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import app.di.factories.StreakWidgetComponentFactory;
import app.di.factories.StreakWidgetComponentNameProvider;
import app.di.internal.Factory;
import app.di.internal.Provider;

public final class WidgetUpdaterFactory implements Factory {
    private final Provider<AppWidgetManager> appWidgetManagerProvider;
    /**
     * Typed as javax.inject.Provider, so the specific provider classes passed to the constructor
     * must implement that interface for ComponentName.
     */
    private final javax.inject.Provider<ComponentName> widgetProvider2x1Provider;
    private final javax.inject.Provider<ComponentName> widgetProvider4x2Provider;

    /**
     * The first parameter is a raw Provider, so its element type is only checked when get returns
     * and the result is cast to AppWidgetManager.
     */
    public WidgetUpdaterFactory(
            Provider appWidgetManagerProvider,
            StreakWidgetComponentNameProvider widgetProvider2x1Provider,
            StreakWidgetComponentFactory widgetProvider4x2Provider) {
        this.appWidgetManagerProvider = appWidgetManagerProvider;
        this.widgetProvider2x1Provider = widgetProvider2x1Provider;
        this.widgetProvider4x2Provider = widgetProvider4x2Provider;
    }

    @Override
    public final Object get() {
        AppWidgetManager appWidgetManager = appWidgetManagerProvider.get();
        ComponentName widgetProvider2x1 = widgetProvider2x1Provider.get();
        ComponentName widgetProvider4x2 = widgetProvider4x2Provider.get();
        // The 2x1 name is passed before the 4x2 name, matching the helper's parameter order.
        return new WidgetPinHelperImpl(appWidgetManager, widgetProvider2x1, widgetProvider4x2);
    }
}
