/*
 * Looks up a class by its code, maps found classes to success results, emits an error result on
 * failure and hands every result to the view model's collector.
 */
package classroom.join

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import classroom.ClassroomResult
import com.belriria.student.network.error.BelririaApiError

internal class GetClassByCodeLambda(
    private val viewModel: ClassroomJoinViewModelImpl,
    private val code: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = with(viewModel) {
            classroomRepository.getClassByCode(code).map(
                ClassroomClassMapper(),
            ).catchErrors {
                // The block returns false for a BelririaApiError and true for any other cause.
                onEach { cause -> emit(ClassroomResult.Error); cause !is BelririaApiError }
            }
        }
        flow.collect(ClassroomResultCollector(viewModel))
    }
}
