/*
 * Static helpers that apply two platform settings: a required network on a job builder and the
 * hardware allocator on an image decoder.
 */
package media.drm.tasks;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;

public final class ApiCompat {
    /**
     * JobInfo.Builder.setRequiredNetwork and ImageDecoder exist from API level 28, so callers must
     * check the SDK level first.
     */
    public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
