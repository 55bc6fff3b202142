/*
 * Writes each value from a profile progress flow, null included, straight into the view model's
 * profileProgress state.
 */
package app.languagechooser

import app.learning.progress.ProfileProgress
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserViewModelImpl
import kotlinx.coroutines.flow.FlowCollector

class LanguageProgressCollector(private val viewModel: LanguageChooserViewModelImpl) : FlowCollector<ProfileProgress?> {
    override suspend fun emit(value: ProfileProgress?) {
        viewModel.profileProgress.value = value
    }
}
