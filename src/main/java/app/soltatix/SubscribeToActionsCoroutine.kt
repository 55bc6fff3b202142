/*
 * Collects the fragment's view-model actions inside a coroutine. Each action passes through
 * CloseActionFilter, which forwards only Close to ActionsCollector, and ActionsCollector pops the
 * navigation back stack. Collection suspends until the action flow completes or the coroutine is
 * cancelled.
 */
package app.soltatix

import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.SoltaTixFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToActionsCoroutine(
    private val fragment: SoltaTixFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val actions = fragment.viewModel.actions

        val collector = ActionsCollector(fragment)

        actions.collect(
            CloseActionFilter(collector)
        )
    }

    private class ActionsCollector(
        private val fragment: SoltaTixFragment
    ) : FlowCollector<SoltaTixAction> {

        override suspend fun emit(value: SoltaTixAction) {
            when (value) {

                is SoltaTixAction.CloseAction -> {
                    // Leaves this screen by popping its destination off the navigation back stack.
                    fragment.findNavController().popBackStack()
                }

            }
        }

    }

    private class CloseActionFilter(
        private val downstream: FlowCollector<SoltaTixAction>
    ) : FlowCollector<SoltaTixAction> {

        /**
         * Actions other than Close are dropped here before they reach ActionsCollector.
         */
        override suspend fun emit(value: SoltaTixAction) {
            if (value is SoltaTixAction.CloseAction) {
                downstream.emit(value)
            }
        }

    }

}
