/*
 * Provides a non-reversed linear layout manager whose smooth scrolls end with the target item
 * centered in the list. smoothScrollToPosition passes each request to the nested scroller, which
 * computes the centering offset.
 */
package com.belriria.student.util.recyclerview.scroll

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterScrollLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        // A new scroller is built for every call, and startSmoothScroll stops any smooth scroll
        // still running before it starts this one.
        startSmoothScroll(smoothScroller)
    }

    /**
     * snapPreference is ignored, so the target is centered whether it lies before or after the
     * visible range. For example, a box of 0..1000 and a view of 100..300 give 500 - 200 = 300,
     * which moves the view's center from 200 to 500.
     */
    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // Scrolls so that the center of the target view lines up with the center of the box.
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ) = boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
    }
}
