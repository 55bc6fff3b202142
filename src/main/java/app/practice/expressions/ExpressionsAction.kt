/*
 * One-off commands that the expressions view model sends to its fragment, which handles them in
 * SubscribeToActionsCoroutine. They switch the category list's item animations, start a tooltip
 * sequence, or open a lesson, the shop, an expression list or the strength info screen.
 */
package app.practice.expressions

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.billing.sales.SalesMode

sealed class ExpressionsAction {

    /**
     * The handler sets the category list's animator to null or to a new ExpressionItemAnimator.
     */
    data object DisableItemAnimations : ExpressionsAction()
    data object EnableItemAnimations : ExpressionsAction()

    data object NavigateToExpressionStrengthInfo : ExpressionsAction()
    data object StartPracticeComponentsTooltipFlow : ExpressionsAction()

    data class NavigateToLesson(val lessonArguments: LessonArguments) : ExpressionsAction()
    data class NavigateToSales(val salesMode: SalesMode.FetchByPosition) : ExpressionsAction()
    data class NavigateToExpressionList(val type: ExpressionListType) : ExpressionsAction()

}
