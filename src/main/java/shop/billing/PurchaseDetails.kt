/*
 * Records a Play Billing purchase with its currency code, price and an optional sales position.
 */
package shop.billing

import com.android.billingclient.api.Purchase
import com.belriria.student.model.billing.sales.SalesPosition

data class PurchaseDetails (
    val purchase: Purchase,
    val currencyCode: String,
    val price: Long,
    val salesPosition: SalesPosition?
)
