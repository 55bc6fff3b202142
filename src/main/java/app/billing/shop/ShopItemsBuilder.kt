/*
 * Builds the shop list. Null or empty products give loading placeholders; otherwise a header comes
 * first, then one card per product. FAQ and support items always follow.
 */
package app.billing.shop

import shop.billing.ShopItem
import shop.billing.getLoadingShopItems
import com.belriria.student.R
import com.belriria.student.model.billing.Product

class ShopItemsBuilder : suspend (List<Product>?, Product?) -> List<ShopItem> {
    override suspend fun invoke(products: List<Product>?, selectedProduct: Product?): List<ShopItem> {
        return buildList<ShopItem> {
            if (products.isNullOrEmpty()) {
                // Placeholder items while no products are available
                addAll(getLoadingShopItems())
            } else {
                // Only the first product decides the header: with a trial period the title is
                // try_free, otherwise pick_a_plan.
                val hasTrialPeriod = products.first().hasTrialPeriod
                val textResId = if (hasTrialPeriod) {
                    R.string.try_free
                } else {
                    R.string.pick_a_plan
                }
                add(ShopItem.HeaderItem(hasTrial = hasTrialPeriod, titleRes = textResId))
                val selectedProductId = selectedProduct?.id
                // Card keys come from list position, so the third product gets product_card_2; a
                // card is marked selected when its id equals the selected product's id.
                addAll(
                    products.mapIndexed { index, item ->
                        ShopItem.ProductItem(
                            "product_card_$index",
                            item,
                            false,
                            selectedProductId == item.id
                        )
                    }
                )
            }
            add(ShopItem.FaqItem())
            // The support item gets the first product's trial flag, falling back to false when
            // products are null or empty.
            add(ShopItem.SupportItem(products?.firstOrNull()?.hasTrialPeriod ?: false))
        }
    }
}
