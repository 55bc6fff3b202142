/*
 * Draws a vertical-list divider below the items from the app's divider drawable and gives the last
 * adapter item no offset, so no trailing gap is reserved after it.
 */
package decoration

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.belriria.student.R

class ItemDivider: DividerItemDecoration {
    /**
     * The drawable is replaced only when getDrawable returns non-null.
     */
    constructor(context: Context) : super(context, DividerItemDecoration.VERTICAL) {
        (ContextCompat.getDrawable(context, R.drawable.divider))?.let { setDrawable(it) }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Compares the adapter position with the state's item count, so it targets the last
        // adapter item even if other views are attached.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            // do not draw last divider
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        // With a missing or empty adapter this is -1 and the loop does nothing.
        val size = (adapter?.itemCount ?: 0) - 1
        // i indexes attached child views, not adapter positions.
        for (i in 0 until size) {
            // getChildAt returns null for indices past the attached child count, and those indices
            // are skipped.
            val childAt = parent.getChildAt(i)
            if (childAt != null) {
                val params = childAt.layoutParams as RecyclerView.LayoutParams
                val left = parent.paddingLeft + params.leftMargin
                val right = parent.width - parent.paddingRight - params.rightMargin
                // The divider starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height, e.g. bottom 100 and height 2 give bounds from 100
                // to 102.
                val top = childAt.bottom + params.bottomMargin
                val bottom = top + (drawable?.intrinsicHeight ?: 0)

                drawable?.setBounds(left, top, right, bottom)

                drawable?.draw(c)
            }
        }
    }
}
