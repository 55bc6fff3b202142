/*
 * Streams assignment lists into the view model: each emission is appended to its assignments, its
 * lesson ids are fetched as lessons, and those lessons are merged by id into its lesson map. A
 * failure registers a retry that reruns the whole subscription.
 */
package assignments

import assignment.Assignment
import assignment.AssignmentLesson
import assignment.AssignmentLessonId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet

internal class SubscribeToAssignmentsAction(
    private val viewModel: AssignmentsViewModelImpl,
    private val assignmentsFlow: Flow<List<Assignment>>,
) {
    suspend operator fun invoke() = with(viewModel) {
        // Lessons are fetched only for the newest emission's ids; flatMapLatest cancels an
        // unfinished fetch when a new list arrives.
        assignmentsFlow
            .onEach { newAssignments ->
                viewModel.assignments.updateAndGet { assignments -> assignments.orEmpty() + newAssignments }
            }
            .map { assignments -> assignments.flatMap(Assignment::getLessonIds).map(AssignmentLessonId::getLessonId) }
            .flatMapLatest { lessonIds ->
                viewModel.lessonRepository.fetchExpressions(viewModel.languageCode.first(), lessonIds)
            }
            // On failure the subscription is started again
            .catchErrors { setRetry(retryId, SubscribeRetryHandler(viewModel, assignmentsFlow)) }
            .collect { lessons ->
                viewModel.loadingItems.value = null
                // Lessons from earlier emissions are kept, and a lesson whose id is already stored
                // replaces the old one.
                viewModel.assignmentLessonsByLessonId.updateAndGet { assignmentLessonsByLessonId ->
                    assignmentLessonsByLessonId.orEmpty() + lessons.associateBy(AssignmentLesson::getId)
                }
            }
    }
}
