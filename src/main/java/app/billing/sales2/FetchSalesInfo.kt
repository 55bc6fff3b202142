/*
 * Loads sales info for one position from the subscription repository and wraps that flow in the
 * view model's catchErrors. The block it passes registers a retry named "fetchSalesInfo" that uses
 * FetchSalesInfoErrorHandler.
 */
package app.billing.sales2

import com.belriria.student.model.billing.sales.SalesPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class FetchSalesInfo(
    private val viewModel: SalesViewModelImpl,
    private val position: SalesPosition
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val flow = viewModel.catchErrors(
            viewModel
                .subscriptionRepository
                .getSales(position),
            { setRetry("fetchSalesInfo", FetchSalesInfoErrorHandler(viewModel, position)) }
        )
        // collectLatest cancels the update for an older value when a newer one arrives, so only
        // the latest info is fully applied.
        flow.collectLatest(FetchSalesInfoUpdate(viewModel, position))
    }
}
