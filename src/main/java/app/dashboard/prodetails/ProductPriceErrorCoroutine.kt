package app.dashboard.prodetails

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Reloads the product price after loading it failed
class ProductPriceErrorCoroutine(
    val viewModel: ProDetailsViewModelImpl,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        // Returns without waiting; the reload runs in viewModelScope and is cancelled with it.
        viewModel.viewModelScope.launch { viewModel.productPriceCoroutine() }
    }
}
