/*
 * Adapts Pipeline.push to a Kotlin one-argument function: each call casts its argument to Event
 * and passes it along with the captured pipeline and emitter.
 */
package app.inject.thunks;

import emit.Emitter;

import event.Event;

import kotlin.jvm.functions.Function1;

public final class ApplyAJThunk implements Function1 {
    private final Pipeline pipeline;
    private final Emitter emitter;

    public ApplyAJThunk(Emitter emitter, Pipeline pipeline) {
        this.pipeline = pipeline;
        this.emitter = emitter;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object event) {
        return Pipeline.push(this.pipeline, this.emitter, (Event) event);
    }
}
