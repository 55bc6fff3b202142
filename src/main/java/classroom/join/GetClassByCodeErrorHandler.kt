package classroom.join

import classroom.ClassroomResult
import kotlinx.coroutines.flow.FlowCollector

internal class GetClassByCodeErrorHandler : suspend (FlowCollector<ClassroomResult>, Throwable) -> Boolean {

    // Emits the error result downstream instead of the failed class lookup.
    override suspend fun invoke(collector: FlowCollector<ClassroomResult>, throwable: Throwable): Boolean {
        // Emitted for every throwable, whatever its type, and false is returned unconditionally.
        collector.emit(ClassroomResult.Error)
        return false
    }
}
