/*
 * Interface for picking the DRM session manager for a given media item.
 */
package media.drm.tasks;

import androidx.media3.common.MediaItem;

public interface DrmSessionManagerFactory {
    androidx.media3.exoplayer.drm.DrmSessionManager createSessionManager(MediaItem item);
}
