/*
 * Scroll callback that first forwards to any previous listener, then fires onLastItemReached when
 * the last adapter position is visible.
 */
package recyclerview.binding

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LastItemReachedAction(private val previousListener: ((RecyclerView, Int, Int) -> Unit)?,
                            private val recyclerView: RecyclerView,
                            private val onLastItemReached: (RecyclerView) -> Unit) : (RecyclerView, Int, Int) -> Unit {
    override fun invoke(recyclerView: RecyclerView, dx: Int, dy: Int) {
        previousListener?.invoke(recyclerView, dx, dy)
        val last: Int

        // The layout manager must be a LinearLayoutManager, otherwise this cast throws.
        val llm = this.recyclerView.layoutManager as LinearLayoutManager
        val first = llm.itemCount
        last = llm.findLastVisibleItemPosition()
        // Notify when the end of the list has been reached
        if (first == 1 || first > 1 && last == first - 1) {
            onLastItemReached(recyclerView)
        }
    }
}
