/*
 * Wraps a list of cues in a FrozenList field and offers a shared EMPTY group, built once in the
 * static initializer from FrozenArrayList.EMPTY.
 */
package app.cues;

import collect.FrozenArrayList;
import collect.FrozenList;
import util.Platform;

import java.util.List;

public final class CueGroup {
    public final FrozenList<Cue> cues;

    public static final CueGroup EMPTY;

    public CueGroup(List list) {
        this.cues = FrozenList.copyOf(list);
    }

    private static final String FIELD_CUES;
    private static final String FIELD_PRESENTATION_TIME_US;

    static {
        // Unused static reads; they only force class initialization.
        int listVersion = FrozenList.VERSION;
        EMPTY = new CueGroup(FrozenArrayList.EMPTY);
        int utilVersion = Platform.VERSION;
        // Keys are the index written in base 36, so cues maps to 0 and presentation time to 1.
        FIELD_CUES = Integer.toString(0, 36);
        FIELD_PRESENTATION_TIME_US = Integer.toString(1, 36);
    }
}
