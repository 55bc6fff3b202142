/*
 * Wraps another zero-argument function; on each invoke it calls that function and copies the
 * result into a list via CollectionsKt.toList.
 */
package resolution.descriptors;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class IterableToListSupplier implements Function0 {
    private final Function0 supplier;

    public IterableToListSupplier(Function0 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object invoke() {
        // The inner result must be Iterable, or the cast throws.
        return CollectionsKt.toList((Iterable) supplier.invoke());
    }
}
