/*
 * Declares one suspending call that turns a promotion-activation deeplink into a Destination.
 */
package feature.deeplink.resolver

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import referring.params.Destination

interface DestinationResolver<T : DeeplinkAction> {

    suspend fun resolve(deeplink: DeeplinkAction.ActivatePromotion): Destination
}
