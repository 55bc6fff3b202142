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
                .getSubscriptionRepository()
                .getSales(position),
            ViewModelEffectHandler(viewModel, position, 2)
        )
        flow.collectLatest(FetchSalesInfoUpdate(viewModel, position))
    }
}
