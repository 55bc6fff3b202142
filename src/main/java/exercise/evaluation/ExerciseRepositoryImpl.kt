/*
 * Sends a learner's answers for each exercise kind to one remote evaluation endpoint and turns the
 * reply into that kind's evaluation model. Each public method packs the solution into an
 * ExerciseEvaluationRequest, which holds the session id and a list of AnswerRequest entries. It
 * then calls evaluateExercise with the exercise id inside a flow builder and emits one mapped
 * result. Private ExerciseSolutionResponse extensions do the mapping and copy the same shared
 * fields in each kind's constructor order. The only state is the API client, so calls may come in
 * any order.
 */
package exercise.evaluation

import api.ExerciseEvaluationApi
import api.request.AnswerRequest
import api.request.ExerciseEvaluationRequest
import evaluation.ExerciseSolutionResponse
import app.dragdrop.model.ExerciseWithPronunciationSolution
import app.exercise.picture.EvaluatedGraphicalOption
import app.exercise.picture.ExerciseWithCoordinatesEvaluation
import app.exercise.picture.ExerciseWithCoordinatesSolution
import app.memory.exercise.ExerciseWithMemorySolution
import com.belriria.student.model.learning.lesson.toLessonContentComponent
import exercise.ExerciseWithSingleChoiceSolution
import exercise.gaps.EvaluationRequest
import exercise.mapping.EvaluatedAnswer
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import exercise.mapping.ExerciseWithMemorySolutionEvaluation
import exercise.mapping.ExerciseWithPronunciationSolutionEvaluation
import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import expression.ExpressionMapper

class ExerciseRepositoryImpl(private val exerciseApi: ExerciseEvaluationApi): ExerciseEvaluator {
    /**
     * The flow is cold, so each collection builds the request again and calls the API again. Any
     * exception from the call or the mapping reaches the collector instead of being emitted.
     */
    override fun evaluateSingleChoice(solution: ExerciseWithSingleChoiceSolution): Flow<ExerciseWithSingleChoiceEvaluation> = flow {
        // Each answer sends the question id as the reference and the chosen answer id, with no
        // answer text.
        val request = ExerciseEvaluationRequest(sessionId = solution.sessionId, solution.solution.map { AnswerRequest(
            questionReference = it.questionId,
            answerReference = it.selectedAnswerId
        ) })
        val response = exerciseApi.evaluateExercise(solution.exerciseId, request)
        emit(response.toExerciseWithSingleChoiceEvaluation())
    }

    override fun evaluateMemory(solution: ExerciseWithMemorySolution): Flow<ExerciseWithMemorySolutionEvaluation> = flow {
        // One AnswerRequest is made per map entry, in the map's iteration order. The key is the
        // question reference and the value the answer reference.
        val request = ExerciseEvaluationRequest(sessionId = solution.sessionId, solution.solution.map { AnswerRequest(
            questionReference = it.key,
            answerReference = it.value
        )})
        val response = exerciseApi.evaluateExercise(solution.exerciseId, request)
        emit(response.toExerciseWithMemorySolutionEvaluation())
    }

    override fun evaluateCoordinates(solution: ExerciseWithCoordinatesSolution): Flow<ExerciseWithCoordinatesEvaluation> = flow {
        // A point goes as text joined by a semicolon; for example x=120, y=45 is sent as "120;45".
        val request = ExerciseEvaluationRequest(sessionId = solution.sessionId, solution.solutions.map { AnswerRequest(
            questionReference = it.key,
            answerText = "${it.value.x};${it.value.y}"
        )})
        val response = exerciseApi.evaluateExercise(solution.exerciseId, request)
        emit(response.toExerciseWithCoordinatesEvaluation())
    }

    override fun evaluatePronunciation(solution: ExerciseWithPronunciationSolution): Flow<ExerciseWithPronunciationSolutionEvaluation> = flow {
        // The pronunciation answer is sent as a single entry with the id -1.
        val request = ExerciseEvaluationRequest(sessionId = solution.sessionId, listOf(
            AnswerRequest(
                questionReference = -1L,
                answerText = solution.answer
            )
        ))
        val response = exerciseApi.evaluateExercise(solution.exerciseId, request)
        emit(response.toExerciseWithPronunciationSolutionEvaluation())
    }

    override fun evaluateGaps(solution: EvaluationRequest): Flow<ExerciseWithGapsSolutionEvaluation> = flow {
        // toList turns the answers into pairs. The first item is the question reference, and the
        // second supplies both the answer text and the answer id, so both fields are sent.
        val request = ExerciseEvaluationRequest(sessionId = solution.sessionId, solution.answers.toList().map {
            AnswerRequest(
                questionReference = it.first,
                answerText = it.second.text,
                answerReference = it.second.id
            )
        })
        val response = exerciseApi.evaluateExercise(solution.exerciseId, request)
        emit(response.toExerciseWithGapsSolutionEvaluation())
    }

    /**
     * grammarHelper, solutionAudio and evaluatedAnswers are mapped only when non-null; otherwise
     * the model gets null.
     */
    private fun ExerciseSolutionResponse.toExerciseWithSingleChoiceEvaluation(): ExerciseWithSingleChoiceEvaluation =
        ExerciseWithSingleChoiceEvaluation(
            exerciseId,
            isGoogleTranslated,
            isCorrect,
            solution,
            translatedSolution,
            grammarHelper?.map { it.toLessonContentComponent() },
            grammarHelperState,
            solutionAudio?.let { ExpressionMapper.toAudio(it) },
            evaluatedAnswers?.map { EvaluatedAnswer(it.questionReference, it.isCorrect, it.data) }
        )

    /**
     * evaluatedAnswers must be present here: if it is null, !! throws NullPointerException inside
     * the flow. The constructor takes isCorrect after grammarHelperState, unlike the single-choice
     * model.
     */
    private fun ExerciseSolutionResponse.toExerciseWithMemorySolutionEvaluation(): ExerciseWithMemorySolutionEvaluation =
        ExerciseWithMemorySolutionEvaluation(
            exerciseId,
            solution,
            translatedSolution,
            grammarHelper?.map { it.toLessonContentComponent() },
            grammarHelperState,
            isCorrect,
            isGoogleTranslated,
            solutionAudio?.let { ExpressionMapper.toAudio(it) },
            evaluatedAnswers!!.map { EvaluatedAnswer(it.questionReference, it.isCorrect, it.data) }
        )

    /**
     * Both evaluatedAnswers and each entry's data are forced non-null. Every entry becomes an
     * EvaluatedGraphicalOption instead of an EvaluatedAnswer.
     */
    private fun ExerciseSolutionResponse.toExerciseWithCoordinatesEvaluation(): ExerciseWithCoordinatesEvaluation =
        ExerciseWithCoordinatesEvaluation(
            exerciseId,
            isCorrect,
            solution,
            translatedSolution,
            grammarHelper?.map { it.toLessonContentComponent() },
            grammarHelperState,
            isGoogleTranslated,
            solutionAudio?.let { ExpressionMapper.toAudio(it) },
            evaluatedAnswers!!.map {
                // Each option comes back as four semicolon-separated coordinates followed by a text value.
                val parts = it.data!!.split(';')
                // For example, data "10;20;110;80;cat" gives x1=10, y1=20, x2=110, y2=80 and text
                // "cat". A non-numeric part throws NumberFormatException, and fewer than five
                // parts throws IndexOutOfBoundsException. Parts after the fifth are dropped.
                val x1 = parts[0].toInt()
                val y1 = parts[1].toInt()
                val x2 = parts[2].toInt()
                val y2 = parts[3].toInt()
                // Arguments are passed as x1, x2, y1, y2, so both x values come before both y
                // values, not in the parsed order.
                EvaluatedGraphicalOption(it.questionReference, x1, x2, y1, y2, parts[4], it.isCorrect)
            }
        )

    /**
     * Like the single-choice mapper, this leaves evaluatedAnswers null when the response has none.
     */
    private fun ExerciseSolutionResponse.toExerciseWithPronunciationSolutionEvaluation(): ExerciseWithPronunciationSolutionEvaluation =
        ExerciseWithPronunciationSolutionEvaluation(
            exerciseId,
            isGoogleTranslated,
            isCorrect,
            solution,
            translatedSolution,
            grammarHelper?.map { it.toLessonContentComponent() },
            grammarHelperState,
            solutionAudio?.let { ExpressionMapper.toAudio(it) },
            evaluatedAnswers?.map { EvaluatedAnswer(it.questionReference, it.isCorrect, it.data) }
        )

    /**
     * Like the memory mapper, this needs evaluatedAnswers and throws NullPointerException when it
     * is missing.
     */
    private fun ExerciseSolutionResponse.toExerciseWithGapsSolutionEvaluation(): ExerciseWithGapsSolutionEvaluation =
        ExerciseWithGapsSolutionEvaluation(
            exerciseId,
            solution,
            translatedSolution,
            grammarHelper?.map { it.toLessonContentComponent() },
            grammarHelperState,
            isCorrect,
            isGoogleTranslated,
            solutionAudio?.let { ExpressionMapper.toAudio(it) },
            evaluatedAnswers!!.map { EvaluatedAnswer(it.questionReference, it.isCorrect, it.data) }
        )
}
