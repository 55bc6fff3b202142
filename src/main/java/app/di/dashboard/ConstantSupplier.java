/*
 * Supplies a tooltip spec singleton for ids 0 to 2, chosen by the id fixed at construction.
 */
package app.di.dashboard;

import app.flow.MutableStateFlowFactory;
import app.tooltip.TooltipSpec;

import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {
    public final int id;

    public ConstantSupplier(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return TooltipSpec.HomeUpdateBonusLessonsScrollToEnd.INSTANCE;
            case 1:
                return TooltipSpec.HomeSectionIndicators.INSTANCE;
            case 2:
                return TooltipSpec.PracticePager.INSTANCE;
            default:
                // Any id outside 0 to 2 reaches this branch, which calls the factory on each
                // invoke instead of returning a shared constant.
                return MutableStateFlowFactory.create(Boolean.valueOf(false));
        }
    }
}
