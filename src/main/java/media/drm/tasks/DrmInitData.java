/*
 * Holds a DRM scheme UUID with its raw init data as a media3 CryptoConfig, plus a device flag
 * computed once at class load.
 */
package media.drm.tasks;

import android.os.Build;

import java.util.UUID;

public final class DrmInitData implements androidx.media3.decoder.CryptoConfig {
    /**
     * True only when the manufacturer and the model each equal one of the listed strings exactly,
     * case-sensitive.
     */
    public static final boolean isAmazonFireTv = "Amazon".equals(Build.MANUFACTURER) && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));
    public final byte[] initData;
    public final UUID uuid;

    public DrmInitData(UUID uuid, byte[] initData) {
        this.uuid = uuid;
        this.initData = initData;
    }
}
