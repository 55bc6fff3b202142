/*
 * Returns a value picked by the constructor id: ids 0 and 1 give two tooltip spec singletons.
 */
package app.di.dashboard;

import app.tooltip.TooltipSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitConstantSupplier implements Function0 {
    public final int id;

    public UnitConstantSupplier(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return TooltipSpec.HomePracticeTab.INSTANCE;
            case 1:
                return TooltipSpec.ProfileSettings.INSTANCE;
            default:
                // Every other id yields Unit, the Kotlin no-result value.
                return Unit.INSTANCE;
        }
    }
}
