/*
 * Kotlin no-argument function that starts the captured task through Task.start with the emitter,
 * then returns null since no result is produced.
 */
package app.inject.thunks;

import emit.Emitter;

import kotlin.jvm.functions.Function0;

public final class RunHVoidThunk implements Function0 {
    private final Emitter emitter;
    private final Task task;

    public RunHVoidThunk(Emitter emitter, Task task) {
        this.emitter = emitter;
        this.task = task;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Task.start(this.emitter, this.task);
        return null;
    }
}
