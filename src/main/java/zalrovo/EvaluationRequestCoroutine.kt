/*
 * Drives evaluation: each emission of lettersByWordPosition or observeChoices yields an answer map
 * that is evaluated, wrapped, error-processed and stored; collect suspends while those flows stay
 * active.
 */
package zalrovo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class EvaluationRequestCoroutine(private val viewModel: ZalroVoViewModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.lettersByWordPosition.combine(viewModel.observeChoices(), EvaluationMapBuilder())
            .transformLatest(EvaluationFlatMapLatestCoroutine(viewModel))
            .let { with(viewModel) { EvaluationMappedFlow(it).onStart(EvaluationLoadingContinuation()).processEvaluationErrors() } }
            .collect(
                EvaluationResultCollector(
                    viewModel
                )
            )
    }
}
