package expressionlist

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment
import expressions.category.ExpressionCategoryItem
import recyclerview.binding.AbstractBindingViewHolder

/**
 * Creates the view holders of the practice expressions grid: a category shows its name and expression count and
 * opens its expression list when clicked; a placeholder stays empty until the statistics arrive.
 */
class ExpressionListCallback(
    private val fragment: PracticeExpressionsFragment,
) : (ViewGroup, Int) -> RecyclerView.ViewHolder {

    override fun invoke(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CategoryViewHolder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            minHeight = (96 * resources.displayMetrics.density).toInt()
        }, fragment)

    private class CategoryViewHolder(
        private val textView: TextView,
        private val fragment: PracticeExpressionsFragment,
    ) : AbstractBindingViewHolder<Any?>(textView) {
        override fun bind(item: Any?) {
            val category = (item as? ExpressionCategoryItem.Category)?.category
            textView.text = category?.let { "${it.name}\n${it.expressionsCount}" }
            textView.setOnClickListener(
                if (item is ExpressionCategoryItem.Category) {
                    { fragment.viewModel.showExpression(item) }
                } else null
            )
        }
    }
}
