package pronunciation

import kotlinx.coroutines.flow.FlowCollector
import permission.isDenied

class FilterNotEmitter(
    private val downstream: FlowCollector<TouchEvent>,
    private val viewModel: PronunciationViewModelImpl,
) : FlowCollector<TouchEvent> {

    // Skips action-down touches while the permission is denied.
    override suspend fun emit(it: TouchEvent) {
        if (!(it is TouchEvent.ActionDownEvent && isDenied(viewModel.permissionRequester.currentStatus))) {
            downstream.emit(it)
        }
    }
}
