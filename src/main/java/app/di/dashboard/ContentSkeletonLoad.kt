package app.di.dashboard

import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.flow.collectLatest

/**
 * Loads the content skeleton for the current level and publishes it to the view model state.
 */
internal class ContentSkeletonLoad(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke() {
        // Level state is reset before the request for the current level.
        viewModel.resetLevelState()
        // Errors are grouped under learnFragmentGroup, with a getContentSkeleton retry that reruns
        // this load.
        viewModel.catchErrors(
            viewModel.contentRepository.getContentByLevel(viewModel.getCurrentLevel()),
            { setGroupId("learnFragmentGroup"); setRetry("getContentSkeleton") { ContentSkeletonError(viewModel)(it) } },
        ).collectLatest { list ->
            viewModel.updateContentSkeletonTimestamp()
            viewModel.contentSkeleton.value = list
            // The loading flag clears only once a list arrives.
            viewModel._isLevelLoading.value = false
        }
    }

}
