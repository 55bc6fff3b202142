/*
 * Stores each emitted product list on the view model and selects its first entry; an empty list
 * makes first() throw NoSuchElementException.
 */
package app.billing.shop

import com.belriria.student.model.billing.Product
import kotlinx.coroutines.flow.FlowCollector

class ProductsCollector(private val viewModel: ShopViewModelImpl) : FlowCollector<List<Product>> {
    override suspend fun emit(value: List<Product>) {
        viewModel.products.value = value
        viewModel.setSelectedProduct(value.first())
    }
}
