/*
 * Exposes FlashCardBinding.indexedActionB for one binding as a Kotlin Function1 whose boxed
 * numeric argument becomes an int.
 */
package app.feature.thunk;

import kotlin.jvm.functions.Function1;

public final class IndexedActionBThunk implements Function1 {
    private final FlashCardBinding binding;

    public IndexedActionBThunk(FlashCardBinding binding) {
        this.binding = binding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // intValue narrows wider numbers, so a Long beyond the int range wraps around.
        return FlashCardBinding.indexedActionB(this.binding, ((Number) p0).intValue());
    }
}
