package dalsalix

import android.view.View
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment

/** Recomputes the fragment's drag meta info (heights of the window half, the drag container and an item) on every layout of the drag container. */
class DragLayoutListener(
    private val fragment: DalsaLixFragment,
    private val dragItemHeight: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        DalsaLixFragment.updateDragMetaInfo(fragment, dragItemHeight)
    }
}
