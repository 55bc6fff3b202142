/*
 * Kotlin no-argument function that returns Config.getHost for the config captured at construction.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function0;

public final class GetJdThunk implements Function0 {
    private final Config config;

    public GetJdThunk(Config config) {
        this.config = config;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Config.getHost(this.config);
    }
}
