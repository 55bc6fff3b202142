/*
 * Bundles expression counts, the passive-active ratio and categories into one immutable value.
 */
package expressions.overview

import com.belriria.student.model.practice.ExpressionCategory

/**
 * Readers must handle a null previous-week ratio difference.
 */
data class ExpressionStatistics(
    val passiveExpressionsCount: Int,
    val activeExpressionsCount: Int,
    val favouriteExpressionsCount: Int,
    val passiveExpressionsLessonAvailabilityStatus: LessonAvailabilityStatus,
    val passiveActiveRatio: Float,
    val passiveActiveRatioPrevWeekDiff: Float?,
    val categories: List<ExpressionCategory>
)
