/*
 * Configures the join screen's layout per setup mode: DEFAULT attaches a text watcher to the code
 * input and hides the prefilled panel, while PREFILLED_WITH_DEEPLINK hides the code input and
 * fills the description with empty names.
 */
package classroom.join

import androidx.core.view.isVisible
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment
import watcher.TextChangeWatcher

internal suspend fun ClassroomJoinFragment.subscribeToSetupMode() {
    viewModel.observeSetupMode().collect { setupMode ->
        when (setupMode) {
            SetupMode.DEFAULT -> {
                binding.codeInput.input.addTextChangedListener(TextChangeWatcher(this, 1))
                binding.prefilledContent.root.isVisible = false
            }
            SetupMode.PREFILLED_WITH_DEEPLINK -> {
                binding.description.text =
                    getString(2132017305, "", "")
                binding.codeInput.root.isVisible = false
            }
        }
    }
}
