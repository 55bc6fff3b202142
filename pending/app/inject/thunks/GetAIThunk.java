/*
 * Kotlin no-argument function that returns Pipeline.drain for the pipeline captured at
 * construction.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function0;

public final class GetAIThunk implements Function0 {
    private final Pipeline pipeline;

    public GetAIThunk(Pipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Pipeline.drain(this.pipeline);
    }
}
