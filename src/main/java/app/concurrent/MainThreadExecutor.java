/*
 * Adapts the standard Executor interface to ArchTaskExecutor, posting each submitted Runnable to
 * the Android main thread.
 */
package app.concurrent;

import androidx.arch.core.executor.ArchTaskExecutor;
import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        ArchTaskExecutor.getInstance().postToMainThread(runnable);
    }
}
