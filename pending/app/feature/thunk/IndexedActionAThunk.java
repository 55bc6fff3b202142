/*
 * Adapts FlashCardBinding.indexedActionA to a one-argument Kotlin Function1 bound to one binding,
 * unboxing the argument to an int.
 */
package app.feature.thunk;

import kotlin.jvm.functions.Function1;

public final class IndexedActionAThunk implements Function1 {
    private final FlashCardBinding binding;

    public IndexedActionAThunk(FlashCardBinding binding) {
        this.binding = binding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // A non-Number argument throws ClassCastException, and null throws NullPointerException.
        return FlashCardBinding.indexedActionA(this.binding, ((Number) p0).intValue());
    }
}
