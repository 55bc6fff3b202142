/*
 * Supplies StreakWidgetPrefs, creating a new instance around the Context from the injected
 * provider on every get() call, with no caching between calls.
 */
package app.streak;

import android.content.Context;

import app.di.internal.Factory;
import app.di.internal.Provider;

public final class ContextFactory implements Factory<StreakWidgetPrefs> {
    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public StreakWidgetPrefs get() {
        return new StreakWidgetPrefs(this.contextProvider.get());
    }
}
