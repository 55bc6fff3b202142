/*
 * Sets the profile view model's visibility flag from whether scrolling has reached the bottom of
 * the content.
 */
package profile

import androidx.core.widget.NestedScrollView
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import kotlin.jvm.functions.Function5

class ScrollEndHandler(private val profileFragment: ProfileFragment) : Function5<NestedScrollView, Int, Int, Int, Int, Unit> {
    /**
     * Ignores the passed scroll offsets and reads scrollY from the view itself on each call.
     */
    override fun invoke(scrollView: NestedScrollView, p1: Int, p2: Int, p3: Int, p4: Int) {
        // true when the content is scrolled to the very bottom
        (scrollView.getChildAt(0).height - (scrollView.height + scrollView.scrollY) == 0).let {
            // Content 2000 high, view 800 and scrollY 1200 give 0, so true; any other position
            // gives false.
            profileFragment.viewModel.setVisible(it)
        }
    }
}
