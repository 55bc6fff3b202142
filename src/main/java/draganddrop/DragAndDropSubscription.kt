package draganddrop

import app.model.Result
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import kotlinx.coroutines.CoroutineScope

/** Refreshes the solving field once an evaluation arrives, so its items show their correct/incorrect states. */
class DragAndDropSubscription(
    private val fragment: DragAndDropFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.observeEvaluation().collect {
            if (it is Result.Success) DragAndDropFragment.refreshAdapter(fragment)
        }
    }
}
