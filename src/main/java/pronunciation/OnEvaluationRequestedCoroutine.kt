/*
 * Builds one evaluation request from the recognized text and the current lesson and exercise, then
 * runs that request through a flow pipeline until the pipeline completes.
 */
package pronunciation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/** Sends the recognized answer of the current exercise for evaluation and publishes the result. */
internal class OnEvaluationRequestedCoroutine(private val viewModel: PronunciationViewModelImpl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val answer = viewModel.srResult.value.orEmpty()
        // Suspends until a lesson id and an exercise are both non-null, and takes only the first
        // of each.
        val lessonId = viewModel.getLessonId().filterNotNull().first()
        val exercise = viewModel.observeCurrentExercise().filterNotNull().first()
        val request = EvaluationRequestMapper(answer)(lessonId, exercise)
        // flowOf emits the request once, so transformLatest runs the evaluation a single time. The
        // start emitter runs first, and each value passes the result handler before it reaches the
        // state collector.
        EvaluationMapFlow(kotlinx.coroutines.flow.flowOf(request).transformLatest(EvaluationFlatMapLatest(viewModel)))
            .onStart(EvaluationStartEmitter())
            .onEach(EvaluationResultHandler(viewModel, answer))
            .collect(EvaluationStateCollector(viewModel))
    }
}
