/*
 * Wraps a deferred call to ContentActionHelper.actionA as a Kotlin Function0. The helper, request
 * and session are captured once at construction and passed unchanged on every invoke.
 */
package app.feature.thunk;

import kotlin.jvm.functions.Function0;
import content.ContentRequest;
import resolution.descriptors.ContentSession;

public final class ActionAThunk implements Function0 {
    private final ContentActionHelper helper;
    private final ContentRequest request;
    private final ContentSession session;

    public ActionAThunk(ContentActionHelper helper, ContentRequest request, ContentSession session) {
        this.helper = helper;
        this.request = request;
        this.session = session;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No result is stored, so each invocation runs actionA again.
        return ContentActionHelper.actionA(this.helper, this.request, this.session);
    }
}
