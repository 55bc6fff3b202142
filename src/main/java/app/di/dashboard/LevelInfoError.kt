package app.di.dashboard

import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.launch

/**
 * Error handler for the level info load: starts the load again.
 */
internal class LevelInfoError(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke(throwable: Throwable) {
        // Any error starts the level info load again in a new coroutine in the view model scope.
        viewModel.viewModelScope.launch { LevelInfoLoad(viewModel)() }
    }
}
