// Stand-in for Google Play Billing Library's request parameters QueryProductDetailsParams (with Product),
// QueryPurchasesParams, QueryPurchaseHistoryParams, AcknowledgePurchaseParams, PendingPurchasesParams and
// BillingFlowParams (with ProductDetailsParams), which no registry serves in the version the code uses;
// billing is a store service that is not rebuilt here.
package com.android.billingclient.api

/**
 * Each builder checks its values when they are set or built and keeps only the product ids,
 * product types and purchase tokens that BillingClient reads, so a missing required value fails
 * with IllegalArgumentException from require or requireNotNull.
 */
class QueryProductDetailsParams private constructor(internal val productList: List<Product>) {

    class Product private constructor(internal val productId: String, internal val productType: String) {

        class Builder internal constructor() {
            private var productId: String? = null
            private var productType: String? = null

            fun setProductId(productId: String): Builder = apply { this.productId = productId }

            fun setProductType(productType: String): Builder = apply { this.productType = productType }

            fun build(): Product = Product(
                requireNotNull(productId) { "Product id must be provided." },
                requireNotNull(productType) { "Product type must be provided." }
            )
        }

        companion object {
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()

        fun setProductList(productList: List<Product>): Builder = apply {
            require(productList.isNotEmpty()) { "Product list cannot be empty." }
            require(productList.all { it.productType == productList.first().productType }) {
                "All products should be of the same product type."
            }
            this.productList = productList.toList()
        }

        fun build(): QueryProductDetailsParams = QueryProductDetailsParams(productList)
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}

class QueryPurchasesParams private constructor(internal val productType: String) {

    class Builder internal constructor() {
        private var productType: String? = null

        fun setProductType(productType: String): Builder = apply { this.productType = productType }

        fun build(): QueryPurchasesParams =
            QueryPurchasesParams(requireNotNull(productType) { "Product type must be set" })
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}

class QueryPurchaseHistoryParams private constructor(internal val productType: String) {

    class Builder internal constructor() {
        private var productType: String? = null

        fun setProductType(productType: String): Builder = apply { this.productType = productType }

        fun build(): QueryPurchaseHistoryParams =
            QueryPurchaseHistoryParams(requireNotNull(productType) { "Product type must be set" })
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(internal val purchaseToken: String) {

    class Builder internal constructor() {
        private var purchaseToken: String? = null

        fun setPurchaseToken(purchaseToken: String): Builder = apply { this.purchaseToken = purchaseToken }

        fun build(): AcknowledgePurchaseParams =
            AcknowledgePurchaseParams(requireNotNull(purchaseToken) { "Purchase token must be set" })
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}

class PendingPurchasesParams private constructor() {

    class Builder internal constructor() {
        private var oneTimeProducts = false

        fun enableOneTimeProducts(): Builder = apply { oneTimeProducts = true }

        fun build(): PendingPurchasesParams {
            require(oneTimeProducts) { "Pending purchases for one-time products must be supported." }
            return PendingPurchasesParams()
        }
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}

class BillingFlowParams private constructor(internal val productDetailsParamsList: List<ProductDetailsParams>) {

    class ProductDetailsParams private constructor(internal val productDetails: ProductDetails) {

        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null

            fun setProductDetails(productDetails: ProductDetails): Builder = apply { this.productDetails = productDetails }

            fun setOfferToken(offerToken: String): Builder = apply { this.offerToken = offerToken }

            fun build(): ProductDetailsParams {
                val details = requireNotNull(productDetails) { "ProductDetails is required for constructing ProductDetailsParams." }
                if (details.productType == BillingClient.ProductType.SUBS) {
                    requireNotNull(offerToken) { "offerToken is required for constructing ProductDetailsParams for subscriptions." }
                }
                // The offer token is only checked here and is not kept, so the built params carry
                // just the product details; in the library, ProductDetailsParams keeps the offer
                // token and passes it on to the purchase flow.
                return ProductDetailsParams(details)
            }
        }

        companion object {
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var productDetailsParamsList: List<ProductDetailsParams> = emptyList()

        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>): Builder =
            apply { this.productDetailsParamsList = productDetailsParamsList.toList() }

        fun build(): BillingFlowParams {
            require(productDetailsParamsList.isNotEmpty()) { "Details of the products must be provided." }
            return BillingFlowParams(productDetailsParamsList)
        }
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}
