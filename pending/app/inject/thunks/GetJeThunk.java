/*
 * Kotlin no-argument function that returns Config.getPort for the config captured at construction.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function0;

public final class GetJeThunk implements Function0 {
    private final Config config;

    public GetJeThunk(Config config) {
        this.config = config;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Config.getPort(this.config);
    }
}
