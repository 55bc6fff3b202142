/*
 * Binds one ResultItem and one FlashCardBinding so that FlashCardBinding.resultItem can run later
 * as a Kotlin Function0.
 */
package app.feature.thunk;

import content.ResultItem;
import kotlin.jvm.functions.Function0;

public final class ResultActionThunk implements Function0 {
    private final FlashCardBinding binding;
    private final ResultItem resultItem;

    /**
     * Takes the item before the binding, which matches the argument order of the static call in
     * invoke.
     */
    public ResultActionThunk(ResultItem resultItem, FlashCardBinding binding) {
        this.binding = binding;
        this.resultItem = resultItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FlashCardBinding flashCardBinding = this.binding;
        return FlashCardBinding.resultItem(this.resultItem, flashCardBinding);
    }
}
