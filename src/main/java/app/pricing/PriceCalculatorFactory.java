/*
 * Stateless factory with one shared instance in SingletonHolder; each get returns a new
 * MicrosPriceCalculator.
 */
package app.pricing;

import app.di.internal.Factory;

public final class PriceCalculatorFactory implements Factory {
    public static final class SingletonHolder {
        public static final PriceCalculatorFactory INSTANCE = new PriceCalculatorFactory();
    }

    @Override
    public final Object get() {
        return new MicrosPriceCalculator();
    }
}
