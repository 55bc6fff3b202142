/*
 * Defers ContentActionHelper.actionC behind a Kotlin Function0 by capturing the helper, one
 * content item and one class-list view model at construction.
 */
package app.feature.thunk;

import items.ContentItem;
import kotlin.jvm.functions.Function0;

public final class ActionCThunk implements Function0 {
    private final ContentActionHelper helper;
    private final ContentItem contentItem;
    private final ClassroomClassListViewModel viewModel;

    public ActionCThunk(ContentActionHelper helper, ContentItem contentItem, ClassroomClassListViewModel viewModel) {
        this.helper = helper;
        this.contentItem = contentItem;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The three values are passed in constructor order, and every invoke repeats the call
        // rather than reusing an earlier result.
        return ContentActionHelper.actionC(this.helper, this.contentItem, this.viewModel);
    }
}
