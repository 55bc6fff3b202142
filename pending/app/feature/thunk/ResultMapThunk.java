/*
 * Turns FlashCardBinding.resultMap into a Kotlin Function1 fixed to one binding. The argument
 * arrives as Object, is cast to ResultItem, and is passed first, with the binding second.
 */
package app.feature.thunk;

import content.ResultItem;
import kotlin.jvm.functions.Function1;

public final class ResultMapThunk implements Function1 {
    private final FlashCardBinding binding;

    public ResultMapThunk(FlashCardBinding binding) {
        this.binding = binding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        FlashCardBinding flashCardBinding = this.binding;
        return FlashCardBinding.resultMap((ResultItem) p0, flashCardBinding);
    }
}
