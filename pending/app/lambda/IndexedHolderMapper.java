/*
 * Maps a numeric index to a Holder by looking first in the map the source returns, then in a fixed
 * fallback array, and otherwise returning an empty holder.
 */
package app.lambda;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class IndexedHolderMapper implements Function1<Number, Holder> {
    private final HolderSource source;
    private final Holder[] fallbacks;

    public IndexedHolderMapper(HolderSource source, Holder[] fallbacks) {
        this.source = source;
        this.fallbacks = fallbacks;
    }

    // Prefers the source's holder for the index, then the fallback array, then an empty holder.
    @Override
    public Holder invoke(Number p) {
        // intValue truncates, so a value of 2.7 looks up index 2.
        int index = p.intValue();
        if (source != null) {
            Map<Integer, Holder> configured = source.getHolders();
            if (configured != null) {
                Holder fromSource = configured.get(Integer.valueOf(index));
                if (fromSource != null) {
                    return fromSource;
                }
            }
        }
        // Negative or too-large indexes, such as 5 with three fallbacks, skip the array and get
        // the empty holder instead of throwing.
        if (index >= 0 && index < fallbacks.length) {
            return fallbacks[index];
        }
        return Holder.empty();
    }
}
