package shop.billing

import com.belriria.student.model.billing.Product
import store.dto.ProductInfoDto

fun ProductInfoDto.toProduct(): Product {
    val productType = if (isSubscription) ProductType.SUBSCRIPTION else ProductType.LIFETIME
    return Product(
        id = id,
        productId = id,
        name = name,
        isSelected = isBestDeal,
        intervalInMonths = intervalInMonths,
        highlightedLabel = highlightedLabel,
        priceDescription = priceDescription,
        discountPercentage = discountPercentage,
        relatedDiscountedProductId = discountedProductId,
        isSpecialDeal = isSpecialDeal,
        hasTrialPeriod = hasTrialPeriod,
        productType = productType,
        price = 0L,
        currencyCode = "",
        relatedFullPriceProductId = relatedFullPriceProductId,
        relatedCheapestProductId = relatedCheapestProductId
    )
}
