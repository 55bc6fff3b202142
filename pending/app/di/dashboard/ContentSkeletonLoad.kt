package app.di.dashboard

import app.user.dao.MultiActionCallback
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.flow.collectLatest

/**
 * Loads the content skeleton for the current level and publishes it to the view model state.
 */
internal class ContentSkeletonLoad(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke() {
        viewModel.resetLevelState()
        viewModel.catchErrors(
            viewModel.contentRepository.getContentByLevel(viewModel.getCurrentLevel()),
            MultiActionCallback(viewModel, 2),
        ).collectLatest { list ->
            viewModel.updateContentSkeletonTimestamp()
            viewModel.mutableContentSkeleton.value = list
            viewModel.mutableIsLevelLoading.value = false
        }
    }

}
