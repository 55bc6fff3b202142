package expressions.category

import app.model.LongIdentified
import com.belriria.student.model.practice.ExpressionCategory

/** An item of the practice expressions grid: a category, or a placeholder while the statistics load. */
sealed class ExpressionCategoryItem : LongIdentified {

    data class Category(
        override val id: Long,
        val category: ExpressionCategory,
    ) : ExpressionCategoryItem()

    data class PlaceholderItem(
        override val id: Long,
    ) : ExpressionCategoryItem()
}
