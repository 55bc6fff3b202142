/*
 * Kotlin no-argument function that returns Registry.getAll for the registry captured at
 * construction.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function0;

public final class CallFhThunk implements Function0 {
    private final Registry registry;

    public CallFhThunk(Registry registry) {
        this.registry = registry;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Registry.getAll(this.registry);
    }
}
