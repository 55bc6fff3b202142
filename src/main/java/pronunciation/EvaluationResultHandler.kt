/*
 * Reacts to one evaluation result by playing a haptic, possibly switching the speech-recognition
 * engine, and recording the outcome in analytics. The haptic and engine steps run only when
 * result.data is non-null. The analytics step runs for any result that is not Result.Empty.
 */
package pronunciation

import analytics.AnalyticsEvent
import analytics.PendingEventParams
import com.belriria.student.feature.speech_recognition.SrMode
import exercise.mapping.ExerciseWithPronunciationSolutionEvaluation
import haptics.HapticErrorEffect
import haptics.HapticSuccessEffect
import kotlinx.coroutines.flow.first
import app.model.Result
import kotlinx.coroutines.flow.filterNotNull

internal class EvaluationResultHandler(
    private val viewModel: PronunciationViewModelImpl,
    private val answer: String,
) : suspend (Result<ExerciseWithPronunciationSolutionEvaluation>) -> Unit {

    override suspend fun invoke(result: Result<ExerciseWithPronunciationSolutionEvaluation>) {
        result.data?.let {
            viewModel.vibrator.vibrate(
                if (it.isCorrect) HapticSuccessEffect else HapticErrorEffect
            )
        }
        // A wrong answer switches to the OpenAI engine unless the expression uses the Android engine.
        result.data?.let {
            if (!it.isCorrect) {
                // Suspends until expression holds a non-null value, then reads only that first
                // value.
                val expr = viewModel.expression.filterNotNull().first()
                if (expr.srMode != SrMode.USE_ANDROID_ENGINE) {
                    viewModel.speechRecognizerAdapter.setMode(SrMode.USE_OPEN_AI_ENGINE)
                }
            }
        }

        // Result.Empty, the value EvaluationStartEmitter emits before evaluation, carries no
        // outcome, so it is kept out of analytics.
        if (result !is Result.Empty) {
            viewModel.analytics.update(
                PendingEventParams(AnalyticsEvent.PendingEventUpdate::class, null),
                EvaluationAnalyticsUpdate(0, answer, result)
            )

            // Runs after update, so the pending update event is first filled with this answer and
            // result and then removed.
            viewModel.analytics.remove(PendingEventParams(AnalyticsEvent.PendingEventUpdate::class, null))
        }
    }
}
