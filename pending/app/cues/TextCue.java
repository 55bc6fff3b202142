/*
 * Holds a cue's text and integer position and round-trips both through an Android Bundle, using
 * base-36 index keys set in the static initializer.
 */
package app.cues;

import util.Platform;

import android.os.Bundle;

import java.util.Objects;

public final class TextCue {
    public final String text;
    public final int position;

    private static final String FIELD_TEXT;
    private static final String FIELD_POSITION;

    public TextCue(String text, int position) {
        this.text = text;
        this.position = position;
    }

    public static TextCue fromBundle(Bundle bundle) {
        // A missing or null text string throws NullPointerException here instead of producing a
        // cue with null text.
        String text = Objects.requireNonNull(bundle.getString(FIELD_TEXT));
        // Bundle.getInt yields 0 when the key is absent, so a bundle without a position reads back
        // as position 0.
        int position = bundle.getInt(FIELD_POSITION);
        return new TextCue(text, position);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(FIELD_TEXT, this.text);
        bundle.putInt(FIELD_POSITION, this.position);
        return bundle;
    }

    static {
        // Unused static read; it only forces class initialization.
        int utilVersion = Platform.VERSION;
        FIELD_TEXT = Integer.toString(0, 36);
        // Text uses key 0 and position key 1, matching the order toBundle writes them.
        FIELD_POSITION = Integer.toString(1, 36);
    }
}
