/*
 * Posts an evaluation request for one exercise, with the exercise id in the path, and decodes the
 * reply into an ExerciseSolutionResponse.
 */
package api

import api.request.ExerciseEvaluationRequest
import evaluation.ExerciseSolutionResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ExerciseEvaluationApi {
    @POST("2/evaluate/exercise/{exercise_id}")
    suspend fun evaluateExercise(
        @Path("exercise_id") exerciseId: Long,
        @Body request: ExerciseEvaluationRequest
    ): ExerciseSolutionResponse
}
