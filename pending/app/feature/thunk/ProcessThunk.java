/*
 * Turns CurrentLanguageCodeFactory.process into a Kotlin Function1 for one factory. The Object
 * argument is cast to ActionRequest, so a different non-null type fails with ClassCastException.
 */
package app.feature.thunk;

import kotlin.jvm.functions.Function1;
import actions.ActionRequest;

public final class ProcessThunk implements Function1 {
    private final CurrentLanguageCodeFactory factory;

    public ProcessThunk(CurrentLanguageCodeFactory factory) {
        this.factory = factory;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        return CurrentLanguageCodeFactory.process(this.factory, (ActionRequest) p0);
    }
}
