/*
 * Retry action for language progress: it launches a new collection in viewModelScope.
 */
package app.languagechooser

import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserViewModelImpl
import kotlinx.coroutines.launch

/**
 * Restarts the language progress collection after it failed.
 */
class LanguageProgressErrorCoroutine(
    private val viewModel: LanguageChooserViewModelImpl,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        // The error is ignored; if the new collection fails again, it registers this retry once
        // more.
        viewModel.viewModelScope.launch(block = LanguageProgressCoroutine(viewModel))
    }
}
