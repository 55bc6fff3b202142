/*
 * Passes MediaDrm framework events to the owning manager's Handler as messages, so they are
 * handled on that Handler's thread.
 */
package media.drm.tasks;

import android.media.MediaDrm;
import android.os.Handler;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

public final class DrmEventForwarder implements MediaDrm.OnEventListener {
    public final DefaultDrmSessionManager.b_2 owner;

    public DrmEventForwarder(FrameworkMediaDrm drm, DefaultDrmSessionManager.b_2 owner) {
        this.owner = owner;
    }

    @Override // android.media.MediaDrm.OnEventListener
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        Handler handler = this.owner.this$0.b;
        // Throws NullPointerException here if the handler is null, before a message is built.
        handler.getClass();
        // The event code becomes the message's what and the session id its obj; extra and data are
        // dropped.
        handler.obtainMessage(event, sessionId).sendToTarget();
    }
}
