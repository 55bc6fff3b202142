/*
 * One question's answer as JSON: a question reference plus an optional answer reference and
 * optional free text.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class AnswerRequest(
    @SerializedName("question_ref") val questionReference: Long,
    @SerializedName("answer_ref") val answerReference: Long? = null,
    @SerializedName("answer_text") val answerText: String? = null
)
