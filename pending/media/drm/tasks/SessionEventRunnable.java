package media.drm.tasks;

import androidx.media3.exoplayer.drm.b_2;

public final class SessionEventRunnable implements Runnable {
    public final b_2.a_2 eventInfo;
    public final int eventType;
    public final Object sessionManager;

    public SessionEventRunnable(b_2.a_2 eventInfo, b_2 sessionManager, int eventType) {
        this.eventInfo = eventInfo;
        this.sessionManager = sessionManager;
        this.eventType = eventType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        b_2.a_2 info = this.eventInfo;
        ((b_2) this.sessionManager).Z(info.a, info.b, this.eventType);
    }
}
