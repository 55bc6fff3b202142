/*
 * Kotlin no-argument function that returns Pipeline.close for the pipeline captured at
 * construction.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function0;

public final class GetAgThunk implements Function0 {
    private final Pipeline pipeline;

    public GetAgThunk(Pipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Pipeline.close(this.pipeline);
    }
}
