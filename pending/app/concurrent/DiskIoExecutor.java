package app.concurrent;

import java.util.concurrent.Executor;

public final class DiskIoExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        AppExecutors.getInstance().diskIo(runnable);
    }
}
