/*
 * Kotlin no-argument function that returns Resources.load applied to the store captured at
 * construction.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function0;

import token.Resources;

public final class GetLbThunk implements Function0 {
    private final Store store;

    public GetLbThunk(Store store) {
        this.store = store;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Resources.load(this.store);
    }
}
