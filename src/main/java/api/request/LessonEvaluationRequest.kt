/*
 * Lesson evaluation body keyed by session id, where progression, reached goals and assignment id
 * are all nullable.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class LessonEvaluationRequest(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("progression") val progression: Int?,
    @SerializedName("reached_goals") val reachedGoals: Set<String>?,
    @SerializedName("assignment_id") val assignmentId: String?
)
