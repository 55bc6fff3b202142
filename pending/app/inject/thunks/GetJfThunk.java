/*
 * Kotlin no-argument function that returns Config.getTimeout for the config captured at
 * construction.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function0;

public final class GetJfThunk implements Function0 {
    private final Config config;

    public GetJfThunk(Config config) {
        this.config = config;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Config.getTimeout(this.config);
    }
}
