/*
 * Defers a call to ContentActionHelper.actionD behind a Kotlin Function0, holding the helper, a
 * boolean flag and a request that are fixed at construction.
 */
package app.feature.thunk;

import content.ContentRequest;
import kotlin.jvm.functions.Function0;

public final class ActionDThunk implements Function0 {
    private final ContentActionHelper helper;
    private final boolean flag;
    private final ContentRequest request;

    public ActionDThunk(ContentActionHelper helper, boolean flag, ContentRequest request) {
        this.helper = helper;
        this.flag = flag;
        this.request = request;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The flag is read from a final field, so every invoke passes the same value.
        return ContentActionHelper.actionD(this.helper, this.flag, this.request);
    }
}
