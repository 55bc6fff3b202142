package app.practice.expressions

import androidx.core.widget.NestedScrollView
import app.ui.binding.PracticeExpressionsBinding
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment

/**
 * Checks if the scroll reached the bottom, less the height of the first category item, and sets the show-overlay flag accordingly
 * @param v: the scrolled NestedScrollView
 * @param _x: ignored horizontal scroll position
 * @param scrollY: vertical scroll position
 * @param _oldX: ignored previous horizontal scroll position
 * @param oldScrollY: previous vertical scroll position
 */
class OverlayScrollListener(
    private val fragment: PracticeExpressionsFragment,
    private val binding: PracticeExpressionsBinding
) : (NestedScrollView, Int, Int, Int, Int) -> Unit {
    override fun invoke(v: NestedScrollView, _x: Int, scrollY: Int, _oldX: Int, oldScrollY: Int) {
        // This is the distance the content can scroll. For example, a 2400 px child inside a 1600
        // px view gives 800.
        val scrollableHeight = v.getChildAt(0).measuredHeight - v.measuredHeight
        val vh = binding.categoryItems.findViewHolderForAdapterPosition(0)
        // The height is 0 when the first item has no view holder, so the overlay then shows only
        // at the very bottom.
        val vocabularyCardHeight = vh?.itemView?.measuredHeight ?: 0
        // For example, with 800 scrollable and a 300 px first card, the overlay flag is true from
        // scrollY 500 onward.
        fragment.viewModel.setShowOverlay(scrollY >= scrollableHeight - vocabularyCardHeight)
    }
}
