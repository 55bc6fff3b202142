package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.dp

/** Space of [itemSpaceDp] dp between the answers of a question, in its rows and its columns (half on each side). */
class AnswerSpacingDecoration(private val itemSpaceDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = itemSpaceDp.dp / 2
        outRect.set(half, half, half, half)
    }
}
