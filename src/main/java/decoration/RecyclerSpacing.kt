package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space of [spacingDp] dp between the items of a list laid out in [orientation] (RecyclerView.VERTICAL / HORIZONTAL). */
class RecyclerSpacing(private val orientation: Int, private val spacingDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        val spacing = (spacingDp * view.resources.displayMetrics.density).toInt()
        if (orientation == RecyclerView.VERTICAL) outRect.top = spacing else outRect.left = spacing
    }
}
