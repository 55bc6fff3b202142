/*
 * Kotlin one-argument function that casts its argument to Record and hands it with the captured
 * store to Store.write, returning that result.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function1;

import records.Record;

public final class ApplyPsThunk implements Function1 {
    private final Store store;

    public ApplyPsThunk(Store store) {
        this.store = store;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object record) {
        return Store.write(this.store, (Record) record);
    }
}
