/*
 * Supplies the HomeStars tooltip spec for id 0 and the FlashCardLike spec for any other id, as
 * fixed when the object is constructed.
 */
package app.di.dashboard;

import app.tooltip.TooltipSpec;

import kotlin.jvm.functions.Function0;

public final class ExerciseConstantSupplier implements Function0 {
    public final int id;

    public ExerciseConstantSupplier(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return TooltipSpec.HomeStars.INSTANCE;
            default:
                return TooltipSpec.FlashCardLike.INSTANCE;
        }
    }
}
