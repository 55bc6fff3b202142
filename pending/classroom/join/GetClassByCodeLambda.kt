package classroom.join

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import lambdas.IndexedErrorLambda

internal class GetClassByCodeLambda(
    private val viewModel: ClassroomJoinViewModelImpl,
    private val code: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = with(viewModel) {
            classroomRepository.getClassByCode(code).map(
                ClassroomClassMapper(),
            ).catchErrors(
                IndexedErrorLambda(4),
            )
        }
        flow.collect(ClassroomResultCollector(viewModel))
    }
}
