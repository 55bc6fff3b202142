package listitem

import app.model.LongIdentified
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.learning.expression.Expression

/**
 * A row of the expression list: the expressions with separators between them, the header shown
 * when the list is empty, placeholder rows while it reloads and a loading row while the next page loads.
 */
abstract class ExpressionListItem {

    /** An expression of the list, identified by the expression's id. */
    data class ExpressionItem(
        override val id: Long,
        val expression: Expression,
    ) : ExpressionListItem(), LongIdentified

    /** The header of a list of the given [type] without expressions. */
    data class Header(val type: ExpressionListType) : ExpressionListItem()

    /** A placeholder row shown while the list reloads (negative ids, so they never match an expression). */
    data class Placeholder(override val id: Long) : ExpressionListItem(), LongIdentified

    /** A line between two rows; [isPlaceholder] between placeholder rows. */
    data class Separator(val isPlaceholder: Boolean) : ExpressionListItem()

    /** The row shown at the end of the list while the next page loads. */
    data object Loading : ExpressionListItem()
}
