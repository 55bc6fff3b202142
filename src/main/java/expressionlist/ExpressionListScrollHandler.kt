/*
 * On every scroll callback, reports the position of the last visible item to the fragment's view
 * model. It ignores dx and dy, and its cast requires a LinearLayoutManager.
 */
package expressionlist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment

class ExpressionListScrollHandler(
    val fragment: ExpressionListFragment
) : (RecyclerView, Int, Int) -> Unit {

    override fun invoke(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.viewModel.onPositionChanged(
            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        )
    }
}
