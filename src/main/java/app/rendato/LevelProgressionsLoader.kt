/*
 * Loads the user's level progressions and stores them in the view model. The loader waits for the
 * first mode, reads the user, then collects the progressions flow for the user's target language
 * and writes each result to levelProgressions. On error, the retry handler launches a fresh
 * loader, so the whole sequence runs again from the mode lookup.
 */
package app.rendato

import androidx.lifecycle.viewModelScope
import app.learning.progress.LevelProgressions
import app.settings.IntroLessonTypeSwitchFlow
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import com.belriria.student.feature.dashboard.level_chooser.RendaToViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class LevelProgressionsLoader(private val viewModel: RendaToViewModelImpl) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The when lists both modes without an else, so a new mode type needs a branch here; both
        // modes currently read the user.
        val user = when (viewModel.firstMode.first()) {
            is RendaToMode.SelectLevel, is RendaToMode.ChangeLevel -> viewModel.userRepository.getUser()
        }
        // The !! throws NullPointerException if the user has no target language.
        val contentId = user.targetLanguage!!
        with(viewModel) { viewModel.contentRepository.getLevelProgressions(contentId).catchErrors { setRetry("getLevelProgressions", RetryHandler(viewModel)) } }
                .collectLatest(LevelProgressionsCollector(viewModel))
    }

    // Restarts the loading in the view model's scope.
    internal class RetryHandler(private val viewModel: RendaToViewModelImpl) : suspend (Throwable) -> Unit {

        override suspend operator fun invoke(error: Throwable) {
            viewModel.viewModelScope.launch(block = LevelProgressionsLoader(viewModel))
        }
    }

    private class LevelProgressionsCollector(private val viewModel: RendaToViewModelImpl) : suspend (LevelProgressions) -> Unit {

        override suspend operator fun invoke(result: LevelProgressions) {
            viewModel.levelProgressions.value = result
        }
    }
}
