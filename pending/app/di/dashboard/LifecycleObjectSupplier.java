/*
 * Returns a value chosen by the id fixed at construction: id 0 gives the
 * HomeUpdateNextLessonContinue tooltip spec, and any other id gives a new W_2 on every call.
 */
package app.di.dashboard;

import androidx.lifecycle.W_2;

import app.tooltip.TooltipSpec;

import kotlin.jvm.functions.Function0;

public final class LifecycleObjectSupplier implements Function0 {
    public final int id;

    public LifecycleObjectSupplier(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return TooltipSpec.HomeUpdateNextLessonContinue.INSTANCE;
            default:
                return new W_2();
        }
    }
}
