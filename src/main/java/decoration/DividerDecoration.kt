/*
 * Reserves room under each item and draws the divider drawable into that room, skipping every item
 * in the last row. Both steps work out the last row with the same rule.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R

/** A divider line (drawable divider) under each item of a list or a grid, but not under those of its last row. */
class DividerDecoration : RecyclerView.ItemDecoration() {

    private fun isInLastRow(parent: RecyclerView, position: Int, itemCount: Int): Boolean {
        val columns = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // Rounds the last index down to a multiple of the column count. With 7 items and 3
        // columns, (7 - 1) / 3 * 3 = 6, so only position 6 counts as the last row.
        return position >= (itemCount - 1) / columns * columns
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A negative position means the view has no adapter position, so it gets no offset.
        val position = parent.getChildAdapterPosition(view)
        if (position >= 0 && !isInLastRow(parent, position, state.itemCount)) {
            outRect.bottom = ContextCompat.getDrawable(parent.context, R.drawable.divider)?.intrinsicHeight ?: 0
        }
    }

    /**
     * Draws the divider just below each child, across the child's width, into the room that
     * getItemOffsets reserved.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = ContextCompat.getDrawable(parent.context, R.drawable.divider) ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || isInLastRow(parent, position, state.itemCount)) continue
            divider.setBounds(child.left, child.bottom, child.right, child.bottom + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
