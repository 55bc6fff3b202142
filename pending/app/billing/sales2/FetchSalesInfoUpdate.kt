package app.billing.sales2

import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesPosition

class FetchSalesInfoUpdate(
    private val viewModel: SalesViewModelImpl,
    private val position: SalesPosition
) : suspend (SalesInfo) -> Unit {
    override suspend operator fun invoke(info: SalesInfo) {
        val newInfo = info.copy(position = position)
        viewModel.sendSalesShownAnalyticsEvent(newInfo)
        // Only the analytics event carries the position; the state keeps the received info.
        getSalesInfoState(viewModel).value = info
    }
}
