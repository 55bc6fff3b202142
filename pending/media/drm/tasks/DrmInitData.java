package media.drm.tasks;

import android.os.Build;

import java.util.UUID;

public final class DrmInitData implements K0.b_2 {
    public static final boolean isAmazonFireTv = "Amazon".equals(Build.MANUFACTURER) && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));
    public final byte[] initData;
    public final UUID uuid;

    public DrmInitData(UUID uuid, byte[] initData) {
        this.uuid = uuid;
        this.initData = initData;
    }
}
