package app.streak2;

import datetime.DateTimeProvider;

public final class DateTimeFactory implements Rb.b_2 {
    private final Rb.d_2<DateTimeProvider> dateTimeProvider;

    @Override
    public Object get() {
        return new StreakCalculator(this.dateTimeProvider.get());
    }

    public DateTimeFactory(Rb.d_2<DateTimeProvider> provider) {
        this.dateTimeProvider = provider;
    }
}
