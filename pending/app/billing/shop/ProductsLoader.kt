package app.billing.shop

import app.user.dao.MultiActionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onStart

class ProductsLoader(private val viewModel: ShopViewModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = viewModel.catchErrors(
            viewModel.productRepository.getProducts(),
            MultiActionCallback(viewModel, 10),
        )
        val mapped = flow.onStart(ProductsResetHandler(viewModel))
        mapped.collect(ProductsCollector(viewModel))
    }
}
