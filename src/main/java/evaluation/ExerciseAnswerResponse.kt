/*
 * Gson-mapped result for one answer: the referenced question, whether it was correct, and optional
 * data.
 */
package evaluation

import com.google.gson.annotations.SerializedName

data class ExerciseAnswerResponse(@SerializedName("question_ref") val questionReference: Long,
                                  @SerializedName("is_correct") val isCorrect: Boolean,
                                  @SerializedName("data") val data: String?)
