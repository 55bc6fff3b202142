package scrolling

import androidx.recyclerview.widget.RecyclerView

/** Smoothly scrolls [recyclerView] to the item at [position] with [smoothScroller], which decides where it ends up. */
fun smoothScrollToPositionAtTopOffset(
    recyclerView: RecyclerView,
    smoothScroller: RecyclerView.SmoothScroller,
    position: Int,
) {
    smoothScroller.targetPosition = position
    recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
}
