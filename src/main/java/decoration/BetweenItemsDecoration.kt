/*
 * Adds spacing in front of every item but the first, so gaps appear only between neighbours; the
 * offset goes on the top edge when orientation is 1 and on the left edge otherwise.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.dp

/**
 * horizontal/vertical spacing between items
 */

class BetweenItemsDecoration(private val orientation: Int, private val betweenItems: Int?) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) {
            // 1 is vertical orientation
            if (orientation == 1) {
                // A null betweenItems leaves the existing offset unchanged.
                outRect.top = betweenItems?.let { it.dp } ?: outRect.top
            } else {
                outRect.left = betweenItems?.let { it.dp } ?: outRect.left
            }
        }
    }
}
