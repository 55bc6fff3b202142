/*
 * Holds one cue name and turns it into and back from an Android Bundle under a single base-36 key.
 */
package app.cues;

import util.Platform;

import android.os.Bundle;

import java.util.Objects;

public final class CueName {
    public final String name;

    private static final String FIELD_NAME;

    public CueName(String name) {
        this.name = name;
    }

    public static CueName fromBundle(Bundle bundle) {
        // Throws NullPointerException when the key is absent or holds null, so a CueName built
        // with a null name cannot be read back after toBundle.
        String name = Objects.requireNonNull(bundle.getString(FIELD_NAME));
        return new CueName(name);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(FIELD_NAME, this.name);
        return bundle;
    }

    static {
        // Unused static read; it only forces class initialization.
        int utilVersion = Platform.VERSION;
        FIELD_NAME = Integer.toString(0, 36);
    }
}
