/*
 * Loads products from the repository. Errors go to setRetry with a ProductsLoadErrorHandler.
 * onStart clears the current products and selection before the first emission. Each emitted list
 * then goes to ProductsCollector.
 */
package app.billing.shop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onStart

class ProductsLoader(private val viewModel: ShopViewModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = with(viewModel) {
            productRepository.getProducts().catchErrors { setRetry("getProducts", ProductsLoadErrorHandler(viewModel)) }
        }
        val mapped = flow.onStart(ProductsResetHandler(viewModel))
        mapped.collect(ProductsCollector(viewModel))
    }
}
