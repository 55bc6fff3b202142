/*
 * Wraps an executor so that tasks go straight through to it, and release hands the wrapped
 * executor to a callback that is fixed at construction.
 */
package app.executor;

import app.features.ConcatHelper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CallbackExecutor implements ReleasableExecutor {
    public final Executor executor;
    public final ConcatHelper releaseCallback;

    public CallbackExecutor(ExecutorService executor, ConcatHelper releaseCallback) {
        this.executor = executor;
        this.releaseCallback = releaseCallback;
    }

    @Override
    public final void execute(Runnable command) {
        executor.execute(command);
    }

    @Override
    public final void release() {
        // No released state is kept, so each call passes the same executor to the callback again.
        releaseCallback.accept(executor);
    }
}
