package app.di.dashboard

import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

/**
 * Loads the current level info, toggling the loading flag while the flow starts, on failure and when a value arrives.
 */
internal class LevelInfoLoad(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke() {
        // If an error reaches catch, the loading flag is cleared so it does not stay true.
        viewModel.catchErrors(
            viewModel.userRepository.observeCurrentLevelInfo()
                .onStart {
                    // Set each time the flow starts, so the flag is true until a value or an error
                    // arrives.
                    viewModel.isCurrentLevelInfoLoading.value = true
                },
            { setGroupId("learnFragmentGroup"); setRetry("getCurrentLevelInfo") { LevelInfoError(viewModel)(it) } },
        ).catch { viewModel.isCurrentLevelInfoLoading.value = false }
            .collectLatest { levelInfo ->
                viewModel._currentLevelInfo.value = levelInfo
                viewModel.isCurrentLevelInfoLoading.value = false
            }
    }

}
