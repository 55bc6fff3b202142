/*
 * Builds a new PriceLabelerImpl on each get, combining a calculator and a formatter from the
 * shared singleton factories with the locale source.
 */
package app.pricing;

import app.di.factories.LocaleProvider;
import app.di.internal.Factory;
import app.di.internal.Provider;

import java.util.Locale;

public final class PriceDisplayFactory implements Factory {
    private final Provider<PriceCalculator> priceCalculatorProvider = PriceCalculatorFactory.SingletonHolder.INSTANCE;
    private final Provider<PriceFormatter> priceFormatterProvider = PriceFormatterFactory.SingletonHolder.INSTANCE;
    private final Provider<Locale> localeProvider;

    public PriceDisplayFactory(LocaleProvider locale) {
        this.localeProvider = locale;
    }

    @Override
    public final Object get() {
        // The calculator and formatter are obtained now, but the locale provider is passed on as
        // the provider itself rather than as a resolved Locale.
        return new PriceLabelerImpl(priceCalculatorProvider.get(), priceFormatterProvider.get(), localeProvider);
    }
}
