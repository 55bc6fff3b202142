/*
 * Maps a fixed integer id to a value when invoked: ids 0 and 1 give tooltip spec singletons, id 2
 * a state flow seeded with false, and any other id the result of Balloon.l().
 */
package app.di.dashboard;

import app.flow.MutableStateFlowFactory;
import app.tooltip.TooltipSpec;

import com.skydoves.balloon.Balloon;

import kotlin.jvm.functions.Function0;

public final class BalloonFlagSupplier implements Function0 {
    public final int id;

    public BalloonFlagSupplier(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return TooltipSpec.HomeUpdateBonusLessons.INSTANCE;
            case 1:
                return TooltipSpec.HomeStreak.INSTANCE;
            case 2:
                return MutableStateFlowFactory.create(Boolean.valueOf(false));
            default:
                return Balloon.l();
        }
    }
}
