/*
 * Captures a helper, request and session so that ContentActionHelper.actionH can be triggered
 * later through the no-argument Kotlin Function0 interface.
 */
package app.feature.thunk;

import content.ContentRequest;
import kotlin.jvm.functions.Function0;
import resolution.descriptors.ContentSession;

public final class ActionHThunk implements Function0 {
    private final ContentActionHelper helper;
    private final ContentRequest request;
    private final ContentSession session;

    public ActionHThunk(ContentActionHelper helper, ContentRequest request, ContentSession session) {
        this.helper = helper;
        this.request = request;
        this.session = session;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The value from actionH is returned as is, and each invoke calls it again.
        return ContentActionHelper.actionH(this.helper, this.request, this.session);
    }
}
