/*
 * Builds a StreakWidgetStateProvider from a StreakCalculator and a Rules object. Both providers
 * are resolved on each get() call and a new instance is returned each time, so nothing is shared
 * through this factory.
 */
package rules;

import app.streak2.StreakCalculator;
import app.di.internal.Factory;
import app.di.internal.Provider;

public final class RulesCalculatorFactory implements Factory<StreakWidgetStateProvider> {
    private final Provider<StreakCalculator> calculatorProvider;
    private final Provider<Rules> rulesProvider;

    public RulesCalculatorFactory(Provider<StreakCalculator> calculatorProvider, Provider<Rules> rulesProvider) {
        this.calculatorProvider = calculatorProvider;
        this.rulesProvider = rulesProvider;
    }

    @Override
    public StreakWidgetStateProvider get() {
        return new StreakWidgetStateProvider(this.calculatorProvider.get(), this.rulesProvider.get());
    }
}
