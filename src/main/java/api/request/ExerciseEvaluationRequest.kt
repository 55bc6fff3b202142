/*
 * Evaluation body that sends a session id with its list of AnswerRequest answers.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ExerciseEvaluationRequest(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("solution") val solution: List<AnswerRequest>
)
