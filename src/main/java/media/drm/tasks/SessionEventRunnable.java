/*
 * Runnable that delivers one DRM session-acquired callback: it holds an event dispatcher, a
 * listener and an int, and on run passes the dispatcher's window index and media period id with
 * that int to the listener.
 */
package media.drm.tasks;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class SessionEventRunnable implements Runnable {
    public final DrmSessionEventListener.EventDispatcher eventInfo;
    public final int eventType;
    /**
     * Typed as Object, but the constructor only accepts a DrmSessionEventListener, so the cast in
     * run succeeds.
     */
    public final Object sessionManager;

    public SessionEventRunnable(DrmSessionEventListener.EventDispatcher eventInfo, DrmSessionEventListener sessionManager, int eventType) {
        this.eventInfo = eventInfo;
        this.sessionManager = sessionManager;
        this.eventType = eventType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The window index and media period id are read from the dispatcher when run executes, not
        // when the runnable is built.
        DrmSessionEventListener.EventDispatcher info = this.eventInfo;
        ((DrmSessionEventListener) this.sessionManager).onDrmSessionAcquired(info.windowIndex, info.mediaPeriodId, this.eventType);
    }
}
