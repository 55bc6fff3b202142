package store.dto

import com.google.gson.annotations.SerializedName

/**
 * Model that represents a list of provider's products, both Products and FamilyProducts
 */
data class ProductListDto(
    @SerializedName("family_product") var familyProduct: ProductInfoDto?,
    @SerializedName("provider") var provider: String,
    @SerializedName("products") var productInfoList: List<ProductInfoDto>,
)
