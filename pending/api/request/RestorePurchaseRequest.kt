package api.request

import store.dto.PurchaseHistory
import t6.c_2

data class RestorePurchaseRequest(
    @c_2("previous_purchases")
    val previousPurchases: List<PurchaseHistory>
)
