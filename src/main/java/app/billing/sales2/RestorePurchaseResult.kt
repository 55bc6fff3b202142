/*
 * Turns a restore-purchase response into a ShowInfoAction of RestorePurchaseSuccess that carries
 * the response message; no other field of the response is read.
 */
package app.billing.sales2

import com.belriria.student.feature.billing.info.InfoType
import shop.billing.RestorePurchaseResponse

class RestorePurchaseResult : suspend (RestorePurchaseResponse) -> SalesAction {
    override suspend operator fun invoke(response: RestorePurchaseResponse): SalesAction {
        return SalesAction.ShowInfoAction(InfoType.RestorePurchaseSuccess(response.message))
    }
}
