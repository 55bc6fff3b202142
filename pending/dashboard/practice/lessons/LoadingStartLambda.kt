/*
 * Runs as the onStart action of the lessons flow: before any lessons arrive, it sends
 * ContentLoading and sets the loading flag, which ContentItemsCollector later clears.
 */
package dashboard.practice.lessons

import dashboard.practice.lessons.PracticeLessonsEvent.ContentLoading
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStartLambda(
    private val viewModel: PracticeLessonsViewModelImpl
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.actionEvents.trySend(ContentLoading)
        viewModel.loadingState.value = true
    }
}
