/*
 * Adapts a flow collector by wrapping each statistics value's categories as Category items and
 * forwarding the whole list downstream.
 */
package app.practice.expressions

import expressions.category.ExpressionCategoryItem
import expressions.overview.ExpressionStatistics
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted [ExpressionStatistics] to its category items and passes them downstream.
 */
class ExpressionCategoryMapper<T>(
    private val downstream: FlowCollector<List<ExpressionCategoryItem>>,
    viewModel: PracticeExpressionsViewModelImpl,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException for any value that is not
        // ExpressionStatistics; each category keeps its own id.
        val items = (value as ExpressionStatistics).categories.map { category ->
            ExpressionCategoryItem.Category(
                id = category.id,
                category = category
            )
        }
        // Exactly one list goes downstream per upstream value, even when it has no categories.
        downstream.emit(items)
    }
}
