/*
 * Splits a fixed spacing between the columns of a grid with spanCount columns, using each item's
 * column index taken from its adapter position.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    private val outerPadding: Boolean = false


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Column index assumes every item fills exactly one span.
        val nonEndColumn = position % spanCount

        if (outerPadding) {
            // item left
            outRect.left = (this.spacing - nonEndColumn * this.spacing / spanCount)
            // item right
            outRect.right = ((nonEndColumn + 1) * this.spacing / spanCount)

            if (position < spanCount) {
                outRect.top = this.spacing
            }
            outRect.bottom = this.spacing
        } else {
            // Example with spanCount 3 and spacing 12: columns 0, 1, 2 get left 0, 4, 8 and right
            // 8, 4, 0, so every inner gap totals 12 and the outer edges get none.
            outRect.left = this.spacing * nonEndColumn / spanCount
            outRect.right = this.spacing - (this.spacing * (nonEndColumn + 1) / spanCount)

            // Only rows after the first get a top gap, so nothing is added above the grid.
            if (position >= spanCount) {
                outRect.top = this.spacing
            }
        }
    }
}
