/*
 * Turns a successful restore-purchase response into an event that navigates to the info screen
 * showing the response message.
 */
package app.onboarding2

import com.belriria.student.feature.billing.info.InfoType
import shop.billing.RestorePurchaseResponse

class RestorePurchaseSuccessMapper : suspend (RestorePurchaseResponse) -> OnboardingSalesEvent {
    override suspend operator fun invoke(data: RestorePurchaseResponse): OnboardingSalesEvent {
        return OnboardingSalesEvent.NavigateToInfo(InfoType.RestorePurchaseSuccess(data.message))
    }
}
