/*
 * Collects the view model's toolbar visibility state and applies each value through the activity's
 * setupToolbar. Because a StateFlow replays its current value, the toolbar is set as soon as
 * collection starts.
 */
package classroom.nav

import com.belriria.student.feature.classroom.parent.ClassroomActivity
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarVisibilitySubscription(
    private val activity: ClassroomActivity
) {
    suspend fun subscribe() {
        activity.viewModel.toolbarVisibilityFlow.collect(ToolbarVisibilityHandler(activity))
    }

    private class ToolbarVisibilityHandler(
        private val activity: ClassroomActivity
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.setupToolbar(value)
        }
    }
}
