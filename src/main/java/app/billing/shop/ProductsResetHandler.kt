/*
 * Serves as an onStart action: before the product flow emits, it sets the view model's products
 * and selected product to null, ignoring the collector.
 */
package app.billing.shop

import com.belriria.student.model.billing.Product
import kotlinx.coroutines.flow.FlowCollector

class ProductsResetHandler(private val viewModel: ShopViewModelImpl) : suspend (FlowCollector<List<Product>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Product>>) {
        viewModel.products.value = null
        viewModel.setSelectedProduct(null)
    }
}
