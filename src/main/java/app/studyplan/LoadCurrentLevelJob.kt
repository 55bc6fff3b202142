/*
 * Keeps the view model's current level and level info in step with the repository: each level info
 * emission updates both state holders and then asks the screen to start its animation.
 */
package app.studyplan

import androidx.lifecycle.viewModelScope
import app.course.chooser.LanguageLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoadCurrentLevelJob(private val viewModel: StudyPlanViewModelImpl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            catchErrors(userRepository.observeCurrentLevelInfo()) {
                LoadLevelErrorHandler(viewModel)
            }.collectLatest { levelInfo ->
                _currentLevel.value = LanguageLevel.fromLevel(userRepository.getUser().currentLevel)
                _levelInfo.value = levelInfo
                // trySend does not suspend, and its result is ignored, so a StartAnimation that
                // the view model's actions cannot take is dropped.
                actions.trySend(StudyPlanEvent.StartAnimation)
            }
        }
    }

    /**
     * Ignores the error and starts a fresh job in viewModelScope rather than in the scope of the
     * failed collection.
     */
    class LoadLevelErrorHandler(private val viewModel: StudyPlanViewModelImpl) : suspend (Throwable) -> Unit {

        // Retries loading the current level.
        override suspend fun invoke(error: Throwable) {
            viewModel.viewModelScope.launch(block = LoadCurrentLevelJob(viewModel))
        }
    }
}
