/*
 * Maps a class to a sanitized form of its simple name, returning null when isValid rejects the
 * name.
 */
package reflection;

import kotlin.jvm.functions.Function1;
import strings.StringExtensionsKt;

public final class SimpleNameExtractor implements Function1<Class<?>, String> {
    public static final SimpleNameExtractor INSTANCE = new SimpleNameExtractor();

    @Override
    public String invoke(Class<?> type) {
        String simpleName = type.getSimpleName();
        // Rejected names become null and skip sanitizing.
        if (!StringExtensionsKt.isValid(simpleName)) {
            simpleName = null;
        }
        if (simpleName != null) {
            return StringExtensionsKt.sanitize(simpleName);
        }
        return null;
    }
}
