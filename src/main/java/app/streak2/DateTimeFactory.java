/*
 * Dagger factory that builds a new StreakCalculator on each get, resolving the date-time provider
 * at that call rather than at construction.
 */
package app.streak2;

import datetime.DateTimeProvider;

public final class DateTimeFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider<DateTimeProvider> dateTimeProvider;

    @Override
    public Object get() {
        return new StreakCalculator(this.dateTimeProvider.get());
    }

    public DateTimeFactory(dagger.internal.Provider<DateTimeProvider> provider) {
        this.dateTimeProvider = provider;
    }
}
