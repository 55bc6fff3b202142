package app.actions

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment

/**
 * Sizes the bottom sheet once the layout has been measured, depending on the share of the
 * available height that the exercise content and the touch space need together.
 */
class BottomSheetLayoutListener(
    private val fragment: LessonItemContainerFragment,
    private val bottomSheet: BottomSheetBehavior<ConstraintLayout>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        val rootHeight = fragment.currentBinding.root.height - fragment.currentBinding.topBar.height
        val touchSpaceDefaultHeight = fragment.currentBinding.touchSpace.height
        val exerciseContainerHeight = fragment.currentBinding.exerciseContainer.height

        val bottomSheetRequiredHeight = (exerciseContainerHeight + touchSpaceDefaultHeight)
        val bottomSheetRatio = bottomSheetRequiredHeight.toFloat() / rootHeight

        // Pad the content by the touch space when it doesn't fit
        fragment.currentBinding.scrollContainer.setPadding(
            0,
            if (bottomSheetRatio >= 1) {
                touchSpaceDefaultHeight
            } else {
                0
            },
            0,
            0
        )

        // Modify behavior
        when {
            bottomSheetRatio > 0.5 && bottomSheetRatio <= 1.0 -> {
                // Half expand relative to the required height
                bottomSheet.halfExpandedRatio = 0.5f / bottomSheetRatio
                bottomSheet.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            bottomSheetRatio > 1 -> {
                // Half expand with the ratio from the resources
                bottomSheet.halfExpandedRatio = ResourcesCompat.getFloat(
                    fragment.resources,
                    2131166141
                )
                bottomSheet.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            else -> {
                // Expand fully
                bottomSheet.halfExpandedRatio = ResourcesCompat.getFloat(
                    fragment.resources,
                    2131166140
                )
                bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        bottomSheet.isDraggable = fragment.sharedViewModel.bottomSheetFlag().value
        fragment.currentBinding.bottomSpacer.visibility = View.VISIBLE
        fragment.currentBinding.bottomSpacer.layoutParams.height =
            fragment.resources.getDimension(R.dimen.nav_host_bottom_padding).toInt()

        // Only measure once
        fragment.currentBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(
            this
        )
    }
}
