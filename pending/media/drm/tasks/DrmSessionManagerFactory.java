package media.drm.tasks;

import E0.o_2;

public interface DrmSessionManagerFactory {
    androidx.media3.exoplayer.drm.c_2 createSessionManager(o_2 item);
}
