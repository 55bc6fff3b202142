/*
 * Declares the billing operations the app uses, each giving its result as a Flow. They cover
 * launching a purchase, loading products and store prices, verifying pending or single purchases
 * into an updated User, and restoring purchases. billingErrorCode is a StateFlow, so readers
 * always find a current value without collecting.
 */
package app.billing

import android.app.Activity
import com.belriria.student.model.billing.Product
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import shop.billing.PurchaseDetails
import shop.billing.RestorePurchaseResponse

/** The shop's products with their store prices, and the purchases made and verified with the server. */
interface ProductRepository {

    val billingErrorCode: StateFlow<Int>

    fun launchPurchaseFlow(activity: Activity, productId: String): Flow<PurchaseDetails>

    fun getProductsFlow(): Flow<Boolean>

    fun getProducts(): Flow<List<Product>>

    fun verifyPendingPurchases(): Flow<User?>

    val trialPeriodAlreadyUsed: Flow<Boolean>

    fun getPriceForProduct(product: Product): Flow<Product>

    fun verifyProduct(purchaseDetails: PurchaseDetails): Flow<User>

    fun restorePurchases(): Flow<RestorePurchaseResponse>
}
