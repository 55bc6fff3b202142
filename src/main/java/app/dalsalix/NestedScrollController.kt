package app.dalsalix

import androidx.recyclerview.widget.RecyclerView

/**
 * Used as a scroll-change callback; only the vertical position of view matters.
 */
class NestedScrollController(val recyclerView: RecyclerView) : (RecyclerView, Int, Int) -> Unit {

    override fun invoke(view: RecyclerView, _scrollX: Int, _scrollY: Int) {
        // Nested scrolling is only enabled while the view is scrolled to its top
        recyclerView.isNestedScrollingEnabled = !view.canScrollVertically(-1)
    }

}
