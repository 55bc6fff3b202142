/*
 * Holds one page of expressions from a JSON response, with the neighbouring next and previous
 * strings and the category the expressions are listed under.
 */
package practice

import app.dto.ExpressionDto
import com.google.gson.annotations.SerializedName
import expressions.overview.LessonAvailabilityStatus

/**
 * category stays null when the payload omits or nulls expression_tag.
 */
data class ExpressionListDto(
        @SerializedName("next")
        val next: String?,
        @SerializedName("previous")
        val previous: String?,
        @SerializedName("expressions")
        val expressions: List<ExpressionDto>,
        @SerializedName("expression_tag")
        val category: ExpressionCategoryDto?,
        @SerializedName("expression_exercise_lesson_start_status")
        val lessonAvailabilityStatus: LessonAvailabilityStatus
)
