/*
 * Decides whether the start-lesson button is enabled. The list needs at least one expression item,
 * and headers alone do not count. On the favourite screen, at least one supplied expression must
 * also be marked favourite.
 */
package expressionlist

import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.learning.expression.Expression
import listitem.ExpressionListItem

class StartLessonEnabledCheck :
    suspend (List<ExpressionListItem>, ExpressionListType, List<Expression>) -> Boolean {

    override suspend fun invoke(
        items: List<ExpressionListItem>,
        screenType: ExpressionListType,
        expressions: List<Expression>,
    ): Boolean {
        val hasItem = items.any { it is ExpressionListItem.ExpressionItem }
        return when {
            // For example, a favourite screen with two expression items but no favourite
            // expression gives false. An empty item list gives false on every screen.
            screenType == ExpressionListType.Favourite ->
                hasItem && expressions.any { it.isFavourite }
            else -> hasItem
        }
    }
}
