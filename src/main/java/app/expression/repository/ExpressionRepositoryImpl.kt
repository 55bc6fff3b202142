/*
 * Implements ExpressionRepository on top of ExpressionApi and turns each API response into model
 * objects. Every method returns a cold flow that calls the API only when it is collected and emits
 * exactly one value. Exceptions from the API reach the collector.
 */
package app.expression.repository

import api.ExpressionApi
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.practice.ExpressionCategory
import expressions.overview.ExpressionList
import expressions.overview.ExpressionStatistics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import expression.toExpression

class ExpressionRepositoryImpl(
    private val expressionApi: ExpressionApi,
) : ExpressionRepository {
    override fun getExpressionStatistics(): Flow<ExpressionStatistics> = flow {
        val response = expressionApi.getExpressionTags()
        // Each tag category in the response becomes an ExpressionCategory with the same fields.
        val categories = response.categories.map {
            ExpressionCategory(
                id = it.id,
                name = it.name,
                icon = it.icon,
                expressionsCount = it.expressionsCount,
                availabilityStatus = it.availabilityStatus,
            )
        }
        emit(
            ExpressionStatistics(
                passiveExpressionsCount = response.passiveExpressionsCount,
                activeExpressionsCount = response.activeExpressionsCount,
                favouriteExpressionsCount = response.favouriteExpressionsCount,
                passiveExpressionsLessonAvailabilityStatus = response.passiveExpressionsLessonAvailabilityStatus,
                passiveActiveRatio = response.passiveActiveRatio,
                passiveActiveRatioPrevWeekDiff = response.passiveActiveRatioPrevWeekDiff,
                categories = categories,
            )
        )
    }

    override fun getExpressionsByType(type: ExpressionListType, index: Int): Flow<ExpressionList> = flow {
        // The list type picks the endpoint, and each endpoint receives the same page index. A
        // Category type queries by its category's id.
        val response = when (type) {
            ExpressionListType.Passive -> expressionApi.getPassiveExpressions(index)
            ExpressionListType.Active -> expressionApi.getActiveExpressions(index)
            ExpressionListType.Favourite -> expressionApi.getFavouriteExpressions(index)
            is ExpressionListType.Category -> expressionApi.getExpressionsByTag(type.category.id, index)
        }

        // The category is set only when the response carries one; otherwise it stays null.
        val category = response.category?.let {
            ExpressionCategory(
                id = it.id,
                name = it.name,
                icon = it.icon,
                expressionsCount = it.expressionsCount,
                availabilityStatus = it.availabilityStatus,
            )
        }

        emit(
            ExpressionList(
                hasNextPage = response.next != null,
                expressions = response.expressions.map { dto ->
                    dto.toExpression(isChecked = false)
                },
                category = category,
                lessonAvailabilityStatus = response.lessonAvailabilityStatus
            )
        )
    }

    override fun getExpression(expressionId: Long): Flow<Expression> = flow {
        val response = expressionApi.getExpression(expressionId)

        // A single expression is also mapped with isChecked set to false.
        emit(response.toExpression(isChecked = false))
    }

    /**
     * The returned expression's isChecked comes from the favourite argument rather than the
     * response, so favourite = true yields isChecked = true.
     */
    override fun favouriteExpression(expressionId: Long, favourite: Boolean): Flow<Expression> = flow {
        val response = expressionApi.favouriteExpression(expressionId)

        emit(response.toExpression(isChecked = favourite))
    }
}
