package learnscreen

import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/** When the user's current level changes (elsewhere in the app), the level content is loaded again. */
class ObserveLevelChangesCoroutine(private val viewModel: LearnViewModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.user.filterNotNull()
            .map { it.currentLevel }
            .distinctUntilChanged()
            .drop(1)
            .onEach { viewModel.onLanguageLevelUpdated() }
            .collect()
    }
}
