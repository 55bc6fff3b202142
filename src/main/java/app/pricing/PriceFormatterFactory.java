/*
 * Stateless factory exposed through one shared SingletonHolder instance; every get creates a fresh
 * CurrencyPriceFormatter.
 */
package app.pricing;

import app.di.internal.Factory;

public final class PriceFormatterFactory implements Factory {
    public static final class SingletonHolder {
        public static final PriceFormatterFactory INSTANCE = new PriceFormatterFactory();
    }

    @Override
    public final Object get() {
        return new CurrencyPriceFormatter();
    }
}
