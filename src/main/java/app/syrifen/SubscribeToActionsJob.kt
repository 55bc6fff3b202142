/*
 * Turns each action from the view model into a UI effect on the fragment: going back, switching
 * bottom-sheet dragging on or off, or handing a result to the parent fragment manager. The
 * function suspends while it collects viewModel.actions, so it must run in a coroutine that lives
 * as long as the fragment should react.
 */
package app.syrifen

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenFragment

import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

suspend fun SyriFenFragment.subscribeToActionsJob() {
    viewModel.actions.collect {
        when (it) {
            SyriFenAction.Close -> findNavController().popBackStack()
            SyriFenAction.EnableDragging -> {
                // If the fragment has no dialog or no bottom sheet view, this action does nothing.
                val bottomSheet =
                    dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let { layout ->
                    BottomSheetBehavior.from(layout).isDraggable = true
                }
            }
            SyriFenAction.DisableDraggingAndStartTransition -> {
                val bottomSheet =
                    dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let { layout ->
                    BottomSheetBehavior.from(layout).isDraggable = false

                    val transition = AutoTransition()
                    transition.duration = resources.getInteger(R.integer.transition_duration).toLong()
                    // Animates the layout changes that follow inside the sheet, using the duration
                    // from resources.
                    TransitionManager.beginDelayedTransition(layout, transition)
                }
            }
            is SyriFenAction.SetResult -> {
                val bundle = bundleOf(
                    "LANGUAGE_CORRECTION" to it.result
                )
                // The parent gets the result under this request key, with the SyriFenResult stored
                // under LANGUAGE_CORRECTION.
                parentFragmentManager.setFragmentResult("LANGUAGE_CORRECTION_REQUEST_KEY", bundle)
            }
        }
    }
}
