package app.di.dashboard

import app.dashboard.ClickActionHandler
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

/**
 * Loads the current level info, toggling the loading flag while the flow starts and on failure.
 */
internal class LevelInfoLoad(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke() {
        viewModel.catchErrors(
            viewModel.userRepository.observeCurrentLevelInfo()
                .onStart {
                    viewModel.mutableIsCurrentLevelInfoLoading.value = true
                },
            ClickActionHandler(viewModel, 1),
        ).catch { viewModel.mutableIsCurrentLevelInfoLoading.value = false }
            .collectLatest { levelInfo ->
                viewModel.mutableCurrentLevelInfo.value = levelInfo
            }
    }

}
