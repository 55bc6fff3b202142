/*
 * Suspends until the repository's level-update flow, wrapped by viewModel.catchErrors with an
 * UpdateUserLevelOnError for the same level, has been fully collected.
 */
package app.studyplan

import kotlinx.coroutines.flow.collect

suspend fun UpdateUserLevelCoroutine(viewModel: StudyPlanViewModelImpl, level: Int) {
    val result =
        viewModel.catchErrors(viewModel.userRepository.updateLevel(level),
            UpdateUserLevelOnError(viewModel, level))
    return result.collect()
}
