/*
 * Forwards touch events downstream, dropping action-down touches while record-audio permission is
 * denied; other touch types always pass.
 */
package pronunciation

import kotlinx.coroutines.flow.FlowCollector
import permission.isDenied

internal class FilterNotEmitter(
    private val downstream: FlowCollector<TouchEvent>,
    private val viewModel: PronunciationViewModelImpl,
) : FlowCollector<TouchEvent> {

    // Skips action-down touches while the permission is denied.
    override suspend fun emit(it: TouchEvent) {
        // Because && short-circuits, the permission status is read only for action-down events,
        // and it is read again for each one.
        if (!(it is TouchEvent.ActionDownEvent && viewModel.permissionRequester.getRecordAudioPermissionStatus().isDenied())) {
            downstream.emit(it)
        }
    }
}
