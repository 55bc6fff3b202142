/*
 * Kotlin one-argument function that casts its argument to Task.Result and completes the captured
 * task with it and the emitter, returning that outcome.
 */
package app.inject.thunks;

import emit.Emitter;

import kotlin.jvm.functions.Function1;

public final class RunHResultThunk implements Function1 {
    private final Task task;
    private final Emitter emitter;

    public RunHResultThunk(Emitter emitter, Task task) {
        this.task = task;
        this.emitter = emitter;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        return Task.complete(this.task, this.emitter, (Task.Result) result);
    }
}
