/*
 * Turns a restore response into a NavigateToInfo action showing RestorePurchaseSuccess with the
 * response message; it holds no state, so one instance can be reused.
 */
package app.billing.shop

import shop.billing.RestorePurchaseResponse
import com.belriria.student.feature.billing.info.InfoType

class RestorePurchaseSuccessMapper : suspend (RestorePurchaseResponse) -> ShopAction.NavigateToInfo {
    override suspend fun invoke(response: RestorePurchaseResponse): ShopAction.NavigateToInfo {
        return ShopAction.NavigateToInfo(InfoType.RestorePurchaseSuccess(response.message))
    }
}
