/*
 * Kotlin one-argument function that casts its argument to Batch and hands it with the captured
 * combiner to Combiner.combine, returning that result.
 */
package app.inject.thunks;

import batch.Batch;

import kotlin.jvm.functions.Function1;

public final class ApplyQcThunk implements Function1 {
    private final Combiner combiner;

    public ApplyQcThunk(Combiner combiner) {
        this.combiner = combiner;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object batch) {
        return Combiner.combine(this.combiner, (Batch) batch);
    }
}
