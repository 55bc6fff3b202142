/*
 * Runs app component initialization for mode 0; any other mode performs the background task under
 * a crash shield keyed by the TaskOwner class.
 */
package app.features;

import app.fensatix.FensaTix;
import app.owner.TaskOwner;
import app.task.BackgroundTask;

public final class GuardedRunnable implements Runnable {
    public final int mode;

    public GuardedRunnable(int mode) {
        this.mode = mode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                AppComponentImpl.initialize();
                break;
            default:
                // Skips the task while the crash shield marks it as crashing
                if (!FensaTix.isCrashing(TaskOwner.class)) {
                    try {
                        BackgroundTask.perform();
                        break;
                    } catch (Throwable throwable) {
                        // Any Throwable, errors included, is reported and swallowed, so run
                        // returns normally and the task is not retried here.
                        FensaTix.report(TaskOwner.class, throwable);
                        break;
                    }
                }
                break;
        }
    }
}
