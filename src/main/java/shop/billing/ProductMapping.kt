/*
 * Converts a store product DTO into the billing Product model, picking the product type from the
 * DTO's subscription flag and copying the display fields across.
 */
package shop.billing

import com.belriria.student.model.billing.Product
import store.dto.ProductInfoDto

fun ProductInfoDto.toProduct(): Product {
    // Only SUBSCRIPTION or LIFETIME can result here, so FAMILY is never produced by this mapping.
    val productType = if (isSubscription) ProductType.SUBSCRIPTION else ProductType.LIFETIME
    // The DTO id fills both id and storeId, while price starts at 0 and formattedPrice blank,
    // since neither is read from the DTO.
    return Product(
        id = id,
        storeId = id,
        name = name,
        isBestDeal = isBestDeal,
        intervalInMonths = intervalInMonths,
        highlightedLabel = highlightedLabel,
        priceDescription = priceDescription,
        discountPercentage = discountPercentage,
        discountedProductId = discountedProductId,
        isSpecialDeal = isSpecialDeal,
        hasTrialPeriod = hasTrialPeriod,
        type = productType,
        price = 0L,
        formattedPrice = "",
        relatedFullPriceProductId = relatedFullPriceProductId,
        relatedCheapestProductId = relatedCheapestProductId
    )
}
