/*
 * Collects the view model's action stream and handles each action on the fragment. run suspends
 * while collection lasts. CaptureAndShare shares a screenshot of the binding's content view.
 */
package talroNix

import com.belriria.student.feature.dashboard.learning.lesson.streak.share.TalroNixFragment
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToActionsJob(private val fragment: TalroNixFragment) {

    class ActionCollector(val fragment: TalroNixFragment) : FlowCollector<TalroNixAction> {
        override suspend fun emit(value: TalroNixAction) {
            when (value) {
                TalroNixAction.CaptureAndShare -> {
                    fragment.shareScreenshot(fragment.binding.content)
                }
            }
        }
    }

    suspend fun run() {
        fragment.viewModel.actions.collect(ActionCollector(fragment))
    }
}
