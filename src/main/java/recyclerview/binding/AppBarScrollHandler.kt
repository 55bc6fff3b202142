/*
 * Scroll callback that recomputes the app bar's elevation on every scroll event, handing the
 * scrollable height, the current offset and the list's resources to updateAppBarElevation.
 */
package recyclerview.binding

import androidx.recyclerview.widget.RecyclerView
import app.ui.view.updateAppBarElevation
import com.google.android.material.appbar.AppBarLayout

class AppBarScrollHandler(private val recyclerView: RecyclerView,
                          private val appBarLayout: AppBarLayout) : (RecyclerView, Int, Int) -> Unit {
    override fun invoke(v: RecyclerView, dx: Int, dy: Int) {
        // Updating app bar elevation on the basis of RecyclerView scroll position
        val verticalScrollRange = v.computeVerticalScrollRange()
        val verticalScrollExtend = v.computeVerticalScrollExtent()
        // The remaining scrollable distance, for example a 3000 px content range with a 1200 px
        // visible extent leaves 1800 px.
        val verticalScrollHeight = verticalScrollRange - verticalScrollExtend
        val verticalScrollOffset = v.computeVerticalScrollOffset()

        val res = recyclerView.resources

        updateAppBarElevation(
            verticalScrollHeight, verticalScrollOffset, res,
            appBarLayout
        )
    }
}
