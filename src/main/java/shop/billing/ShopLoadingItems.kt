/*
 * Supplies a placeholder shop list for display while products load. It contains a header with no
 * trial and six product cards in a loading state.
 */
package shop.billing

import com.belriria.student.R

internal const val DEFAULT_INDEX = 0

/**
 * The list is built once at file level, so every call returns the same instance. Its cards have
 * null products and distinct ids, from product_card_0 to product_card_5.
 */
private val loadingShopItems = listOf<ShopItem>(
    ShopItem.HeaderItem(
        hasTrial = false,
        titleRes = R.string.membership_title,
    ),
    ShopItem.ProductItem(id = "product_card_0", product = null, isLoading = true, isSelected = false),
    ShopItem.ProductItem(id = "product_card_1", product = null, isLoading = true, isSelected = false),
    ShopItem.ProductItem(id = "product_card_2", product = null, isLoading = true, isSelected = false),
    ShopItem.ProductItem(id = "product_card_3", product = null, isLoading = true, isSelected = false),
    ShopItem.ProductItem(id = "product_card_4", product = null, isLoading = true, isSelected = false),
    ShopItem.ProductItem(id = "product_card_5", product = null, isLoading = true, isSelected = false)
)

fun getLoadingShopItems() = loadingShopItems
