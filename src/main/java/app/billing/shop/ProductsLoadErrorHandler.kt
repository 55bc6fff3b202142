/*
 * Ignores the thrown error and launches a fresh ProductsLoader in the view model's scope, so a
 * failed product load starts over.
 */
package app.billing.shop

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ProductsLoadErrorHandler(private val viewModel: ShopViewModelImpl) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.viewModelScope.launch {
            ProductsLoader(viewModel).invoke(this)
        }
    }
}
