/*
 * Scrolls the level list to the selected level. It waits until progressions are non-null with no
 * item loading and a level is selected. It then sends ScrollToPosition with that level's index.
 */
package com.belriria.student.feature.dashboard.level_chooser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

class ScrollToSelectedLevelJob(
    private val viewModel: RendaToViewModelImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the selected level is not in the list, indexOfFirst gives -1, and that -1 is still
        // sent.
        viewModel.levelProgressionsFlow()
            .filterNotNull()
            // only pass lists in which no item is loading
            .filter { levels -> levels.none { level -> level.isLoading } }
            .combine(viewModel.selectedLevel.filterNotNull()) { levels, selectedLevel ->
                levels.indexOfFirst { selectedLevel.level == it.level }
            }
            .distinctUntilChanged()
            .collectLatest {
                // collectLatest cancels a pending 400 ms wait when a new index arrives, so only
                // the last index of a burst is sent.
                delay(400)
                viewModel.actions.send(RendaToAction.ScrollToPosition(it))
            }
    }
}
