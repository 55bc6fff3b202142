/*
 * Packs three no-argument callbacks into one class, chosen by kind, with the two objects each one
 * needs held in first and second. Invoking it casts those objects to the types its branch expects,
 * so a kind paired with objects of other types throws a ClassCastException.
 */
package app.chatbot

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.base.BaseViewModelImpl.ProcessErrorsBuilder
import app.base.RetryErrorsHandler
import app.exercise.picture.PictureFinderTouchListener
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderOverlay
import kotlinx.coroutines.launch

class ActionLambda(val kind: Int, val first: Any?, val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = first as ChatbotFragment
                val item = second as ReachedMilestoneItem
                fragment.viewModel.onMilestoneClicked(item.milestone)
            }
            1 -> {
                val viewModel = first as BaseViewModelImpl<*, *, *, *, *, *>
                val builder = second as ProcessErrorsBuilder
                viewModel.viewModelScope.launch(block = RetryErrorsHandler(builder))
            }
            else -> {
                val overlay = first as PictureFinderOverlay
                val touchListener = second as PictureFinderTouchListener
                // The view model is told the drag began before the touch listener is attached to
                // the overlay.
                overlay.pictureFinderViewModel.onDragInitialized()
                overlay.setOnTouchListener(touchListener)
            }
        }
    }
}
