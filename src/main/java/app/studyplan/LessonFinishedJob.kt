package app.studyplan

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LessonFinishedJob(
    private val lessonId: Int?,
    private val viewModel: StudyPlanViewModelImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null lessonId skips saving. Otherwise collect() suspends until the level update
        // finishes, so the reload below starts after it.
        if (lessonId != null) {
            viewModel.catchErrors(
                viewModel.userRepository.updateLevel(lessonId),
                UpdateUserLevelOnError(viewModel, lessonId)
            ).collect()
        }
        // The current level is reloaded whether or not a lesson result had to be saved.
        viewModel.viewModelScope.launch(block = LoadCurrentLevelJob(viewModel))
    }
}
