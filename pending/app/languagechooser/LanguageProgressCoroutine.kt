package app.languagechooser

import app.actions.ActionCallback
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserViewModelImpl
import kotlinx.coroutines.CoroutineScope

class LanguageProgressCoroutine(
    private val viewModel: LanguageChooserViewModelImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.catchErrors(
            flow = viewModel.userRepository.progress,
            onError = ActionCallback(viewModel, 1),
        ).collect(LanguageProgressCollector(viewModel))
    }
}
