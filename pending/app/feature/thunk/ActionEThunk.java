/*
 * Captures a helper, a content item and a class-list view model so that
 * ContentActionHelper.actionE can be invoked later as a Kotlin Function0.
 */
package app.feature.thunk;

import items.ContentItem;
import kotlin.jvm.functions.Function0;

public final class ActionEThunk implements Function0 {
    private final ContentActionHelper helper;
    private final ContentItem contentItem;
    private final ClassroomClassListViewModel viewModel;

    public ActionEThunk(ContentActionHelper helper, ContentItem contentItem, ClassroomClassListViewModel viewModel) {
        this.helper = helper;
        this.contentItem = contentItem;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached between calls, so each invoke triggers actionE afresh with the same
        // captured arguments.
        return ContentActionHelper.actionE(this.helper, this.contentItem, this.viewModel);
    }
}
