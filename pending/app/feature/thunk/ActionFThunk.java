/*
 * Packages six values (helper, state, item, view model, an int index and a result) so that
 * ContentActionHelper.actionF can run later through Kotlin's no-argument Function0 interface.
 */
package app.feature.thunk;

import items.ContentItem;
import content.ContentResult;
import kotlin.jvm.functions.Function0;

public final class ActionFThunk implements Function0 {
    private final ContentActionHelper helper;
    private final ContentState state;
    private final ContentItem item;
    private final ClassroomClassListViewModel viewModel;
    /**
     * Fixed at construction, so every invoke passes the same index.
     */
    private final int index;
    private final ContentResult result;

    public ActionFThunk(ContentActionHelper helper, ContentState state, ContentItem item, ClassroomClassListViewModel viewModel, int index, ContentResult result) {
        this.helper = helper;
        this.state = state;
        this.item = item;
        this.viewModel = viewModel;
        this.index = index;
        this.result = result;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Arguments go out in exactly the order the constructor received them.
        return ContentActionHelper.actionF(this.helper, this.state, this.item, this.viewModel, this.index, this.result);
    }
}
