package assignments

import com.belriria.student.feature.classroom.assignments.AssignmentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/** While the page is resumed: shows or hides the classroom's toolbar as the list allows. */
class AssignmentsResumedBlock(private val fragment: AssignmentsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.canShowOverlayViews.filterNotNull().collect { canShow ->
            fragment.viewModelFactory.setToolbarVisible(canShow)
        }
    }
}
