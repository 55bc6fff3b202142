/*
 * Collects the user repository's progress flow into the view model's profile progress state via
 * catchErrors, and on failure registers a retry under the key languageProgress.
 */
package app.languagechooser

import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserViewModelImpl
import kotlinx.coroutines.CoroutineScope

class LanguageProgressCoroutine(
    private val viewModel: LanguageChooserViewModelImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends this coroutine until the wrapped flow completes or stops.
        viewModel.catchErrors(
            flow = viewModel.userRepository.progress,
        ) { setRetry("languageProgress", LanguageProgressErrorCoroutine(viewModel)) }.collect(LanguageProgressCollector(viewModel))
    }
}
