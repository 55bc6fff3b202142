package app.concurrent;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        AppExecutors.getInstance().mainThread(runnable);
    }
}
