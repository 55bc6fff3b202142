/*
 * Turns record-button touches into gesture clicks: permitted touches are scanned into pairs of
 * touches, and each pair reaches ResultPairCollector through FilterNotFlowCollector once the seed
 * pair has been dropped.
 */
package pronunciation

import app.flow.ScanLastAndPreviousContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.scan
import kotlin.Pair

internal class FilteredResultCollector(private val viewModel: PronunciationViewModelImpl) : suspend (CoroutineScope) -> Unit {

    // Scans the touches into pairs and skips the initial empty pair.
    override suspend fun invoke(scope: CoroutineScope) = FilterNotFlow(viewModel.recordButtonTouchEvent, viewModel).scan(
        Pair<TouchEvent?, TouchEvent?>(
            null,
            null
        ),
        ScanLastAndPreviousContinuation()
    ).drop(1).collect(FilterNotFlowCollector(ResultPairCollector(viewModel)))
}
