package classroom.join

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PrefilledDeeplinkFilterFlow(
    private val upstream: StateFlow<SharedClassroomViewModel>,
) : Flow<SharedClassroomViewModel> {

    override suspend fun collect(collector: FlowCollector<SharedClassroomViewModel>) {
        upstream.collect(PrefilledDeeplinkFilterCollector(collector))
    }

    class PrefilledDeeplinkFilterCollector(
        private val downstream: FlowCollector<SharedClassroomViewModel>,
    ) : FlowCollector<SharedClassroomViewModel> {

        override suspend fun emit(value: SharedClassroomViewModel) {
            if (value == SharedClassroomViewModel.PREFILLED_WITH_DEEPLINK) {
                downstream.emit(value)
            }
        }
    }
}
