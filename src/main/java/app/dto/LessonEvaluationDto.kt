/*
 * Gson maps the evaluation returned for a finished lesson: stars, XP, answer counts, skill and
 * expression breakdowns, level recommendation, review prompt flag and optional sales info. Most
 * fields are nullable, so callers must handle their absence.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import store.dto.SalesInfoDto

/**
 * JSON keys and property names differ: "all_test_number" and "success_test_number" become
 * totalAnswers and correctAnswers. "recommended_level_name" feeds the subtitle and
 * "recommended_level_ker_and_level" the title. Only showInAppReview and isSuccessful are non-null,
 * and Gson leaves a missing one false.
 */
data class LessonEvaluationDto(
    @SerializedName("stars")
    val stars: Int?,
    @SerializedName("collected_xp")
    val collectedXP: Int?,
    @SerializedName("user")
    val user: UserDto?,
    @SerializedName("all_test_number")
    val totalAnswers: Int?,
    @SerializedName("success_test_number")
    val correctAnswers: Int?,
    @SerializedName("percentage")
    val solutionPercentage: Int?,
    @SerializedName("skill_types")
    val skillTypes: List<SkillTypeDto>?,
    @SerializedName("expressions")
    val expressions: List<ExpressionDto>?,
    @SerializedName("recommended_level")
    val recommendedLevel: Int?,
    @SerializedName("recommended_level_name")
    val recommendedLevelSubTitle: String?,
    @SerializedName("recommended_level_ker_and_level")
    val recommendedLevelTitle: String?,
    @SerializedName("need_to_show_rating")
    val showInAppReview: Boolean,
    @SerializedName("hint_text")
    val hintText: String?,
    @SerializedName("lesson_was_success")
    val isSuccessful: Boolean,
    @SerializedName("sales_position")
    val salesInfo: SalesInfoDto?,
)
