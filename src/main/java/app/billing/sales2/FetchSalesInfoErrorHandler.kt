/*
 * Retries a sales fetch by ignoring the error and launching a new FetchSalesInfo for the same
 * position in viewModelScope, without waiting for it.
 */
package app.billing.sales2

import androidx.lifecycle.viewModelScope
import com.belriria.student.model.billing.sales.SalesPosition
import kotlinx.coroutines.launch

class FetchSalesInfoErrorHandler(
    private val viewModel: SalesViewModelImpl,
    private val position: SalesPosition
) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(error: Throwable) {
        viewModel.viewModelScope.launch(block = FetchSalesInfo(viewModel, position))
    }
}
