/*
 * Kotlin no-argument function that reads the head and tail of the captured pipeline and returns
 * whatever S_2.e yields for those two values.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function0;

public final class GetSetCollectionThunk implements Function0 {
    private final Pipeline pipeline;

    public GetSetCollectionThunk(Pipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Session s = this.pipeline;
        int i = Pipeline.LIMIT;
        // Head is read before tail and both are passed in that order.
        return kotlin.collections.S_2.e(s.getHead(), s.getTail());
    }
}
