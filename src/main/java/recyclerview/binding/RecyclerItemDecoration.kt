/*
 * Scroll listener forwarding each scroll-state change and each scroll delta to the matching
 * optional callback; a null callback turns that event into a no-op.
 */
package recyclerview.binding

import androidx.recyclerview.widget.RecyclerView

class RecyclerItemDecoration(val onScrollStateChanged: ((RecyclerView, Int) -> Unit)?,
                             val onScrolled: ((RecyclerView, Int, Int) -> Unit)?) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        onScrollStateChanged?.invoke(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onScrolled?.invoke(recyclerView, dx, dy)
    }
}
