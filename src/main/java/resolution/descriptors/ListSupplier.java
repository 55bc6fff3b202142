/*
 * Returns the same list object given at construction on every invoke, without copying, so later
 * changes to that ArrayList show through.
 */
package resolution.descriptors;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSupplier implements Function0 {
    private final List descriptors;

    public ListSupplier(ArrayList descriptors) {
        this.descriptors = descriptors;
    }

    @Override
    public final Object invoke() {
        return this.descriptors;
    }
}
