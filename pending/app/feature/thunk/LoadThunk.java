/*
 * Exposes CurrentLanguageCodeFactory.load for the captured factory as a no-argument Kotlin
 * Function0, running the load each time invoke is called.
 */
package app.feature.thunk;

import kotlin.jvm.functions.Function0;

public final class LoadThunk implements Function0 {
    private final CurrentLanguageCodeFactory factory;

    public LoadThunk(CurrentLanguageCodeFactory factory) {
        this.factory = factory;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CurrentLanguageCodeFactory.load(this.factory);
    }
}
