/*
 * Kotlin no-argument function that returns Invoker.invokeH0 for the invoker captured at
 * construction.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function0;

public final class InvokeH0Thunk implements Function0 {
    private final Invoker invoker;

    public InvokeH0Thunk(Invoker invoker) {
        this.invoker = invoker;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Invoker.invokeH0(this.invoker);
    }
}
