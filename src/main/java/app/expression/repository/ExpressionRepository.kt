/*
 * Declares the data source for expression statistics, paged expression lists, single expressions
 * and favourite toggling, each returned as a Flow.
 */
package app.expression.repository

import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.learning.expression.Expression
import expressions.overview.ExpressionList
import expressions.overview.ExpressionStatistics
import kotlinx.coroutines.flow.Flow

interface ExpressionRepository {
    fun getExpressionStatistics(): Flow<ExpressionStatistics>
    /**
     * index selects the page, and the returned list's hasNextPage tells whether another page
     * exists.
     */
    fun getExpressionsByType(type: ExpressionListType, index: Int): Flow<ExpressionList>
    fun getExpression(expressionId: Long): Flow<Expression>
    fun favouriteExpression(expressionId: Long, favourite: Boolean): Flow<Expression>
}
