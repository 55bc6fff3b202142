/*
 * Kotlin no-argument function that calls Pipeline.open with the captured emitter and pipeline and
 * returns the result; emitter comes first in that call.
 */
package app.inject.thunks;

import emit.Emitter;

import kotlin.jvm.functions.Function0;

public final class GetAFThunk implements Function0 {
    private final Pipeline pipeline;
    private final Emitter emitter;

    public GetAFThunk(Emitter emitter, Pipeline pipeline) {
        this.pipeline = pipeline;
        this.emitter = emitter;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Pipeline p = this.pipeline;
        return Pipeline.open(this.emitter, p);
    }
}
