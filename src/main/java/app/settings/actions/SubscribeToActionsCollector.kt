/*
 * Collects the fragment's view-model actions with collectLatest and hands each one to a fresh
 * ActionEffectHandler. The call suspends until that flow ends or the calling coroutine is
 * cancelled.
 */
package app.settings.actions

import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class SubscribeToActionsCollector(private val fragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val actionsFlow = fragment.viewModel.actions
        val effectHandler = ActionEffectHandler(fragment)
        actionsFlow.collectLatest(effectHandler)
    }
}
