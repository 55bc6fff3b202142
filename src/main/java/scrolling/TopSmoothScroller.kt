package scrolling

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls so that the target view lines up with the top of the list. */
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
