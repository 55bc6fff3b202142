package app.billing.sales2

import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesPosition

class FetchSalesInfoUpdate(
    private val viewModel: SalesViewModelImpl,
    private val position: SalesPosition
) : suspend (SalesInfo) -> Unit {
    override suspend operator fun invoke(info: SalesInfo) {
        val newInfo = info.copy(salesPosition = position)
        // The event goes out before the state is set, so the state still holds the previous info
        // meanwhile.
        viewModel.emitSalesEvent(newInfo)
        // Only the analytics event carries the position; the state keeps the received info.
        viewModel._salesInfo.value = info
    }
}
