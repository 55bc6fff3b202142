/*
 * Serves as the transformLatest block of the evaluation pipeline: for each answer map it builds an
 * EvaluationRequest from the view model's first lesson id and current exercise, then re-emits
 * everything the repository's evaluateGaps yields. A newer answer map cancels this block,
 * abandoning the previous evaluation.
 */
package zalrovo

import app.quiz.PotentialAnswer
import exercise.gaps.EvaluationRequest
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first

// Sends the current answers for evaluation and forwards the evaluator's results.
internal class EvaluationFlatMapLatestCoroutine(private val viewModel: ZalroVoViewModelImpl) :
    suspend (FlowCollector<ExerciseWithGapsSolutionEvaluation?>, Map<Long, PotentialAnswer>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ExerciseWithGapsSolutionEvaluation?>, result: Map<Long, PotentialAnswer>) {
        val feed = viewModel.getExerciseRepository()
        // Throws NullPointerException if either first value read here is null.
        val attemptId = viewModel.getLessonId().first()!!
        val exerciseId = viewModel.observeCurrentExercise().first()!!.id
        val request = EvaluationRequest(
            lessonId = attemptId,
            exerciseId = exerciseId,
            sessionId = viewModel.observeCurrentExercise().first()!!.sessionId,
            answers = result
        )
        collector.emitAll(feed.evaluateGaps(request))
    }
}
