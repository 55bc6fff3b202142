/*
 * Kotlin no-argument function that returns Store.snapshot for the captured store.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function0;

public final class GetOqThunk implements Function0 {
    private final Store store;

    public GetOqThunk(Store store) {
        this.store = store;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Store.snapshot(this.store);
    }
}
