/*
 * Kotlin no-argument function that clears the captured store and returns null, as there is no
 * result.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function0;

public final class RunOoVoidThunk implements Function0 {
    private final Store store;

    public RunOoVoidThunk(Store store) {
        this.store = store;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Store.clear(this.store);
        return null;
    }
}
