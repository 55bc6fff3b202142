package flashcard

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Lays the flash card pages out so that the neighbours of the current card peek in at the sides:
 * each page is moved towards the current one by its offset margin, keeping [pageMargin] between cards.
 */
class FlashCardPageTransformer(
    private val offsetMargin: Int,
    private val pageMargin: Int,
    private val pager: ViewPager2
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = position * -(2 * offsetMargin + pageMargin)
        if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.translationX = offset
        } else {
            page.translationY = offset
        }
    }
}
