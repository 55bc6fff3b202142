/*
 * Each run calls the app component's static cleanup and keeps no state of its own.
 */
package app.features;

public final class CleanupRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        AppComponentImpl.cleanup();
    }
}
