/*
 * Passes the view model's evaluation flow through EvaluationFilter, so only Result.Success values
 * reach EvaluationCollector, which animates the fragment's solving field for each one.
 */
package zalrovo

import app.model.Result
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment
import kotlinx.coroutines.flow.FlowCollector

class EvaluationSubscription(private val fragment: ZalroVoFragment) {

    suspend fun collectEvaluations() {
        fragment.viewModel.evaluationFlow()
            .collect(EvaluationFilter(EvaluationCollector(fragment)))
    }

    class EvaluationCollector<T>(private val fragment: ZalroVoFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast depends on EvaluationFilter upstream dropping every other result.
            value as Result.Success
            fragment.animateSolvingField()
        }
    }
}
