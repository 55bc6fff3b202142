/*
 * Scroll callback that first forwards each event to an optional delegate. It then recomputes the
 * app bar elevation from the content's scrollable range and the current scrollY.
 */
package app.ui.view

import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout

class AppBarScrollListener(
    val delegate: (
        (
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) -> Unit
    )?, val scrollView: NestedScrollView, val appBarLayout: AppBarLayout
) :
    (
    NestedScrollView,
    Int,
    Int,
    Int,
    Int
) -> Unit {
    override fun invoke(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        delegate?.invoke(v,scrollX, scrollY, oldScrollX, oldScrollY)

        // The scrollable range is the first child's height minus the viewport, for example 2000 -
        // 800 = 1200; the view must have a child, or getChildAt(0) is null.
        val realHeight = v.getChildAt(0).measuredHeight - v.measuredHeight
        updateAppBarElevation(realHeight, scrollY, scrollView.resources, appBarLayout)
    }
}
