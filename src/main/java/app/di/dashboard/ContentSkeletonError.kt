package app.di.dashboard

import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.launch

/**
 * Error handler for the content skeleton load: starts the load again.
 */
internal class ContentSkeletonError(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke(throwable: Throwable) {
        // Any error starts the whole load again in a new coroutine in the view model scope.
        viewModel.viewModelScope.launch { ContentSkeletonLoad(viewModel)() }
    }
}
