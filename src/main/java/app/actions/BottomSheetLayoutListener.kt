package app.actions

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belriria.student.R
import app.ui.binding.BaseFeedbackBinding
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment

/**
 * Sizes the bottom sheet once the layout has been measured, depending on the share of the
 * available height that the exercise content and the touch space need together.
 */
class BottomSheetLayoutListener(
    private val fragment: LessonItemContainerFragment,
    behavior: BottomSheetBehavior<*>
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val bottomSheet = behavior

    override fun onGlobalLayout() {

        val rootHeight = fragment.currentBinding.root.height - fragment.currentBinding.topBar.height
        val touchSpaceDefaultHeight = fragment.currentBinding.touchSpace.height
        val exerciseContainerHeight = fragment.currentBinding.exerciseContainer.height

        // This is the height the sheet needs: exercise content plus touch space, measured against
        // the root without the top bar.
        val bottomSheetRequiredHeight = (exerciseContainerHeight + touchSpaceDefaultHeight)
        // For example, 900 / 1200 gives 0.75. A rootHeight of 0 gives Infinity, or NaN when both
        // heights are 0. NaN fails every comparison below and falls into the full-expand branch.
        val bottomSheetRatio = bottomSheetRequiredHeight.toFloat() / rootHeight

        // Pad the content by the touch space when it doesn't fit
        fragment.currentBinding.scrollContainer.setPadding(
            0,
            if (bottomSheetRatio >= 1) {
                // From a ratio of 1 upward, the content is pushed down by the touch space so it
                // does not sit under it.
                touchSpaceDefaultHeight
            } else {
                0
            },
            0,
            0
        )

        // Modify behavior
        when {
            // A ratio of exactly 1.0 lands here, not in the next branch.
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

        // A null item list counts as empty, so the sheet is not draggable.
        bottomSheet.isDraggable = !fragment.sharedViewModel.observeDrariRiaItems().value.isNullOrEmpty()
        fragment.currentBinding.bottomSpacer.visibility = View.VISIBLE
        fragment.currentBinding.bottomSpacer.layoutParams.height =
            fragment.resources.getDimension(R.dimen.nav_host_bottom_padding).toInt()

        // Only measure once
        fragment.currentBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(
            this
        )
    }
}

// The views of the container's binding this listener measures, under the names it gives them
internal val LessonItemContainerFragment.currentBinding: BaseFeedbackBinding get() = binding
private val BaseFeedbackBinding.topBar: View get() = dropdownHudContainer
private val BaseFeedbackBinding.touchSpace: View get() = topStatus
/**
 * This throws if the binding's root has no view with the id navigationHost.
 */
private val BaseFeedbackBinding.exerciseContainer: View get() = root.findViewById<View>(R.id.navigationHost)!!
private val BaseFeedbackBinding.bottomSpacer: View get() = paddingSpace
