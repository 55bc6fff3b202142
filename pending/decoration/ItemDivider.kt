package decoration

import I.b_2
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.o_2

class ItemDivider: o_2 {
    constructor(context: Context) : super(context) {
        (b_2.getDrawable(context, R.drawable.divider))?.let { j(it) }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if ((view.let { RecyclerView.V(it)?.b() } ?: -1) == state.b() - 1) {
            // do not draw last divider
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun g(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        val size = (adapter?.f() ?: 0) - 1
        for (i in 0 until size) {
            val childAt = parent.getChildAt(i)
            if (childAt != null) {
                val params = childAt.layoutParams as RecyclerView.LayoutParams
                val left = parent.paddingLeft + params.leftMargin
                val right = parent.width - parent.paddingRight - params.rightMargin
                val top = childAt.bottom + params.bottomMargin
                val bottom = top + (i()?.intrinsicHeight ?: 0)

                i()?.setBounds(left, top, right, bottom)

                i()?.draw(c)
            }
        }
    }
}
