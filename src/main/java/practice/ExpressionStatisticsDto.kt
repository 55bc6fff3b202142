/*
 * Holds the expression statistics response: counts of passive, active and favourite expressions, a
 * passive-to-active ratio with its difference from the previous week, and categories that reuse
 * ExpressionCategoryDto.
 */
package practice

import com.google.gson.annotations.SerializedName
import expressions.overview.LessonAvailabilityStatus

/**
 * Of the two ratio values, only the previous-week difference is nullable, so it may be absent.
 */
data class ExpressionStatisticsDto(
        @SerializedName("passive_expression_count")
        val passiveExpressionsCount: Int,
        @SerializedName("active_expression_count")
        val activeExpressionsCount: Int,
        @SerializedName("favourite_count")
        val favouriteExpressionsCount: Int,
        @SerializedName("expression_exercise_lesson_start_status")
        val passiveExpressionsLessonAvailabilityStatus: LessonAvailabilityStatus,
        @SerializedName("passive_active_expression_ration")
        val passiveActiveRatio: Float,
        @SerializedName("passive_active_expression_ration_prev_week_diff")
        val passiveActiveRatioPrevWeekDiff: Float?,
        @SerializedName("categories")
        val categories: List<ExpressionCategoryDto>,
)
