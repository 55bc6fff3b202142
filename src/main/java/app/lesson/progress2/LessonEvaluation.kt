/*
 * Collects the outcome figures of a lesson, from stars and XP to answer counts, recommended level
 * and sales info. Every field but showInAppReview may be null, and nothing checks that the answer
 * counts agree with the percentage.
 */
package app.lesson.progress2

import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.lesson.SkillType
import com.belriria.student.model.user.User

data class LessonEvaluation(
    val stars: Int?,
    val collectedXP: Int?,
    val user: User?,
    val totalAnswers: Int?,
    val correctAnswers: Int?,
    val solutionPercentage: Int?,
    val skillTypes: List<SkillType>?,
    val expressions: List<Expression>?,
    val recommendedLevel: Int?,
    val recommendedLevelSubTitle: String?,
    val recommendedLevelTitle: String?,
    val showInAppReview: Boolean,
    val salesInfo: SalesInfo?
)
