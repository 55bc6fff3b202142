/*
 * Gson maps a lesson payload into this DTO, covering identity, session data, optional chatbot
 * configurations, expressions, assets and the exercise lists. Several Kotlin names differ from
 * their JSON keys, so renaming a property is safe only if its SerializedName stays the same.
 * Nullable fields may be absent from the payload.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import com.belriria.student.model.core.LessonType
import app.exercise.dto.ExerciseDto

/**
 * Gson does not enforce Kotlin nullability, so a missing non-null String such as sessionId or
 * maskedSalt arrives as null. Exercises come from two separate keys, "rex_tests" and
 * "rex_expression_tests", both of type ExerciseDto. The String "learned_language_id" is read into
 * learnedLanguageCode.
 */
data class LessonDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("lesson_type")
    val type: LessonType,
    @SerializedName("learned_language_id")
    val learnedLanguageCode: String,
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("masked_salt")
    val maskedSalt: String,
    @SerializedName("streak_earned")
    val streak: StreakDto?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("level")
    val level: Int?,
    @SerializedName("chatbot")
    val chatbot: ChatbotDto?,
    @SerializedName("chatbot_gpt")
    val chatbotGpt: ChatbotGptDto?,
    @SerializedName("expression_lesson_id")
    val vocabularyLessonId: Long?,
    @SerializedName("has_video")
    val hasVideo: Boolean?,
    @SerializedName("is_chatbot_expression_learner")
    val isChatbotExpressionLearner: Boolean?,
    @SerializedName(value = "expressions")
    val expressions: List<ExpressionDto>?,
    @SerializedName(value = "assets")
    val assets: List<AssetDto>?,
    @SerializedName(value = "rex_content")
    val content: ContentDto?,
    @SerializedName(value = "rex_tests")
    val exercises: List<ExerciseDto>?,
    @SerializedName(value = "rex_expression_tests")
    val expressionExercises: List<ExerciseDto>?,
)
