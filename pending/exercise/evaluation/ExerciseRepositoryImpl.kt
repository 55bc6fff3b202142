package exercise.evaluation

import api.ExerciseEvaluationApi
import api.request.AnswerRequest
import api.request.ExerciseEvaluationRequest
import api.response.ExerciseSolutionResponse
import app.dragdrop.model.ExerciseWithPronunciationSolution
import app.exercise.picture.EvaluatedGraphicalOption
import app.exercise.picture.ExerciseWithCoordinatesEvaluation
import app.exercise.picture.ExerciseWithCoordinatesSolution
import app.memory.exercise.ExerciseWithMemorySolution
import com.belriria.student.model.learning.lesson.LessonContentMapper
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
    override fun evaluateSingleChoice(solution: ExerciseWithSingleChoiceSolution): Flow<ExerciseWithSingleChoiceEvaluation> = flow {
        val request = ExerciseEvaluationRequest(sessionId = solution.sessionId, solution.solution.map { AnswerRequest(
            id = it.questionId,
            answerId = it.selectedAnswerId
        ) })
        val response = exerciseApi.evaluateExercise(solution.exerciseId, request)
        emit(response.toExerciseWithSingleChoiceEvaluation())
    }

    override fun evaluateMemory(solution: ExerciseWithMemorySolution): Flow<ExerciseWithMemorySolutionEvaluation> = flow {
        val request = ExerciseEvaluationRequest(sessionId = solution.sessionId, solution.solution.map { AnswerRequest(
            id = it.key,
            answerId = it.value
        )})
        val response = exerciseApi.evaluateExercise(solution.exerciseId, request)
        emit(response.toExerciseWithMemorySolutionEvaluation())
    }

    override fun evaluateCoordinates(solution: ExerciseWithCoordinatesSolution): Flow<ExerciseWithCoordinatesEvaluation> = flow {
        val request = ExerciseEvaluationRequest(sessionId = solution.sessionId, solution.solutions.map { AnswerRequest(
            id = it.key,
            text = "${it.value.x};${it.value.y}"
        )})
        val response = exerciseApi.evaluateExercise(solution.exerciseId, request)
        emit(response.toExerciseWithCoordinatesEvaluation())
    }

    override fun evaluatePronunciation(solution: ExerciseWithPronunciationSolution): Flow<ExerciseWithPronunciationSolutionEvaluation> = flow {
        // The pronunciation answer is sent as a single entry with the id -1.
        val request = ExerciseEvaluationRequest(sessionId = solution.sessionId, listOf(
            AnswerRequest(
                id = -1L,
                text = solution.answer
            )
        ))
        val response = exerciseApi.evaluateExercise(solution.exerciseId, request)
        emit(response.toExerciseWithPronunciationSolutionEvaluation())
    }

    override fun evaluateGaps(solution: EvaluationRequest): Flow<ExerciseWithGapsSolutionEvaluation> = flow {
        val request = ExerciseEvaluationRequest(sessionId = solution.sessionId, solution.answer.toList().map {
            AnswerRequest(
                id = it.first,
                text = it.second.text,
                answerId = it.second.id
            )
        })
        val response = exerciseApi.evaluateExercise(solution.exerciseId, request)
        emit(response.toExerciseWithGapsSolutionEvaluation())
    }

    private fun ExerciseSolutionResponse.toExerciseWithSingleChoiceEvaluation(): ExerciseWithSingleChoiceEvaluation =
        ExerciseWithSingleChoiceEvaluation(
            id,
            availabilityStatus,
            audio?.let { ExpressionMapper.toAudio(it) },
            feedback,
            explanation,
            lessonContents?.map { LessonContentMapper.toLessonContent(it) },
            answers?.map { EvaluatedAnswer(null, it.id, it.isCorrect) },
            isCompleted,
            isCorrect
        )

    private fun ExerciseSolutionResponse.toExerciseWithMemorySolutionEvaluation(): ExerciseWithMemorySolutionEvaluation =
        ExerciseWithMemorySolutionEvaluation(
            id,
            availabilityStatus,
            audio?.let { ExpressionMapper.toAudio(it) },
            feedback,
            explanation,
            lessonContents?.map { LessonContentMapper.toLessonContent(it) },
            answers!!.map { EvaluatedAnswer(it.text, it.id, it.isCorrect) },
            isCorrect,
            isCompleted
        )

    private fun ExerciseSolutionResponse.toExerciseWithCoordinatesEvaluation(): ExerciseWithCoordinatesEvaluation =
        ExerciseWithCoordinatesEvaluation(
            id,
            availabilityStatus,
            audio?.let { ExpressionMapper.toAudio(it) },
            feedback,
            explanation,
            lessonContents?.map { LessonContentMapper.toLessonContent(it) },
            answers!!.map {
                // Each option comes back as four semicolon-separated coordinates followed by a text value.
                val parts = it.text!!.split(';')
                val x1 = parts[0].toInt()
                val y1 = parts[1].toInt()
                val x2 = parts[2].toInt()
                val y2 = parts[3].toInt()
                EvaluatedGraphicalOption(it.id, x1, x2, y1, y2, parts[4], it.isCorrect)
            },
            isCorrect,
            isCompleted
        )

    private fun ExerciseSolutionResponse.toExerciseWithPronunciationSolutionEvaluation(): ExerciseWithPronunciationSolutionEvaluation =
        ExerciseWithPronunciationSolutionEvaluation(
            id,
            isCompleted,
            isCorrect,
            feedback,
            explanation,
            lessonContents?.map { LessonContentMapper.toLessonContent(it) },
            availabilityStatus,
            audio?.let { ExpressionMapper.toAudio(it) }
        )

    private fun ExerciseSolutionResponse.toExerciseWithGapsSolutionEvaluation(): ExerciseWithGapsSolutionEvaluation =
        ExerciseWithGapsSolutionEvaluation(
            id,
            availabilityStatus,
            audio?.let { ExpressionMapper.toAudio(it) },
            feedback,
            explanation,
            lessonContents?.map { LessonContentMapper.toLessonContent(it) },
            answers!!.map { EvaluatedAnswer(null, it.id, it.isCorrect) },
            isCorrect,
            isCompleted
        )
}
