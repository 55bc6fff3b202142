/*
 * Sets the loading button's label from the view model's mode: null modes are dropped, and each
 * remaining mode picks a string resource that is written to binding.loadingButton.
 */
package app.rendato

import kotlinx.coroutines.flow.filterNotNull
import com.belriria.student.feature.dashboard.level_chooser.RendaToFragment
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ModeCollector(private val fragment: RendaToFragment) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // filterNotNull holds off until a mode has been set, so the label is not touched while the
        // mode is null.
        fragment.viewModel.modeFlow().filterNotNull()
                .collectLatest(ModeMessageCollector(fragment))
    }

    private class ModeMessageCollector(private val fragment: RendaToFragment) : suspend (RendaToMode) -> Unit {

        override suspend operator fun invoke(mode: RendaToMode) {
            fragment.binding.loadingButton.text = fragment.requireContext().getString(
                    when (mode) {
                        is RendaToMode.SelectLevel -> com.belriria.student.R.string.select_level_button
                        is RendaToMode.ChangeLevel -> com.belriria.student.R.string.change_level_button
                    }
            )
        }
    }
}
