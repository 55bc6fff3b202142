/*
 * Forwards a click to the view model as a favourite press for the binding's current item, which
 * must be non-null or onClick throws.
 */
package expressionlist

import android.view.View
import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import app.ui.binding.ExpressionItemBinding

class FlashCardClickListener(
    val fragment: ExpressionListFragment,
    val viewState: ExpressionItemBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.onItemFavouriteButtonClicked(viewState.item!!)
    }
}
