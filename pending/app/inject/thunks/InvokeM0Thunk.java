/*
 * Kotlin no-argument function that returns Invoker.invokeM0 for the invoker captured at
 * construction.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function0;

public final class InvokeM0Thunk implements Function0 {
    private final Invoker invoker;

    public InvokeM0Thunk(Invoker invoker) {
        this.invoker = invoker;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Invoker.invokeM0(this.invoker);
    }
}
