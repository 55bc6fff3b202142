/*
 * Collects the view model's firstArgument flow and hands each value to a LessonTypeCollector built
 * from the repository and view model; invoke suspends until that flow completes.
 */
package app.studyplan

import app.user.repository.UserRepository
import kotlinx.coroutines.CoroutineScope

class ObservePlanJob(
    private val userRepository: UserRepository,
    private val viewModel: StudyPlanViewModelImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.firstArgument.collect(LessonTypeCollector(userRepository, viewModel))
    }
}
