/*
 * Gives each item equal left and right margins and a bottom margin, and adds a top margin only
 * when a FlexboxLayoutManager is attached and the position is below its flex item count.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * margin based spacing decoration for flexbox items
 */

class FlexboxMarginDecoration(private val horizontalMargin: Int, private val verticalMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, so it keeps the offsets the
        // superclass set.
        if (position < 0) return

        // Both sides get the full margin, so two adjacent items sit 2 × horizontalMargin apart.
        outRect.right = horizontalMargin
        outRect.left = horizontalMargin

        // With any other layout manager this is null and the top margin is skipped.
        val flexboxLayoutManager = parent.layoutManager as? FlexboxLayoutManager ?: null

        if (flexboxLayoutManager != null && position < flexboxLayoutManager.flexItemCount) {
            outRect.top = verticalMargin
        }
        outRect.bottom = verticalMargin
    }
}
