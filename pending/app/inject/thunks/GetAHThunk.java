/*
 * Kotlin no-argument function that calls Pipeline.flush with the captured emitter and pipeline, in
 * that order, and returns the result.
 */
package app.inject.thunks;

import emit.Emitter;

import kotlin.jvm.functions.Function0;

public final class GetAHThunk implements Function0 {
    private final Emitter emitter;
    private final Pipeline pipeline;

    public GetAHThunk(Emitter emitter, Pipeline pipeline) {
        this.emitter = emitter;
        this.pipeline = pipeline;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Pipeline.flush(this.emitter, this.pipeline);
    }
}
